package com.alvinix.cisme.antivirus.model;

/**
 * One row of the profile menu: its text and image resource.
 */
public class ProfileBeanClass {

    private final String text;
    private final int image;

    public ProfileBeanClass(String text, int image) {
        this.text = text;
        this.image = image;
    }

    public String getText() {
        return text;
    }

    public int getImage() {
        return image;
    }
}
