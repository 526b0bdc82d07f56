/*
 * An immutable holder: the title, image and text are fixed in the constructor and only read back.
 */
package com.alvinix.cisme.antivirus.model;

/**
 * One welcome page: title, image resource and text.
 */
public class WelcomeBean {

    private final String title;
    /**
     * This is a plain int resource id that the caller resolves itself. A value of 0 is passed
     * through unchecked.
     */
    private final int image;
    private final String text;

    public WelcomeBean(String title, int image, String text) {
        this.title = title;
        this.image = image;
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public int getImage() {
        return image;
    }

    public String getText() {
        return text;
    }
}
