/*
 * Immutable value for one breach record: the constructor sets all nine fields once and the getters
 * only read them. No field is checked, so each holds exactly what was passed, null included.
 */
package com.alvinix.cisme.antivirus.model;

/**
 * One breach an account was found in, as stored in account_pawned_data.
 */
public class BreachData {

    private final String name;
    private final String title;
    private final String domain;
    private final String breachDate;
    /**
     * Held as a single String, not a list; how several classes are joined depends on the code that
     * builds and reads it.
     */
    private final String dataClasses;
    private final String description;
    private final boolean isActive;
    private final boolean isSensitive;
    /**
     * Stored and returned as given; this class never reads it.
     */
    private final String model;

    /**
     * All arguments are positional, so swapping two strings, such as name and title, or the two
     * booleans still compiles but stores the wrong values.
     */
    public BreachData(String name, String title, String domain, String breachDate, String dataClasses,
                      String description, boolean isActive, boolean isSensitive, String model) {
        this.name = name;
        this.title = title;
        this.domain = domain;
        this.breachDate = breachDate;
        this.dataClasses = dataClasses;
        this.description = description;
        this.isActive = isActive;
        this.isSensitive = isSensitive;
        this.model = model;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getDomain() {
        return domain;
    }

    public String getBreachDate() {
        return breachDate;
    }

    public String getDataClasses() {
        return dataClasses;
    }

    public String getDescription() {
        return description;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isSensitive() {
        return isSensitive;
    }

    public String getModel() {
        return model;
    }
}
