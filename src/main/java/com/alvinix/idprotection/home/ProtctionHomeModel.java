/*
 * Holds observable fields bound into the home screen layout; the home activity toggles
 * visibleBreachCount to show or hide the cycling breach counter.
 */
package com.alvinix.idprotection.home;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public class ProtctionHomeModel {
    public ObservableField<String> breachLable = new ObservableField<>("");
    public ObservableField<String> count = new ObservableField<>("");
    public ObservableBoolean visibleBreachCount = new ObservableBoolean(false);
}
