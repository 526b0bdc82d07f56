/*
 * Holds the state a breach home screen binds to. The Observable fields notify data binding when
 * set, so the views update. The plain String and boolean fields do not notify, so a change to them
 * shows only after the binding is rebound. Each flag starts false and icon starts at 0, so every
 * optional view starts hidden until code sets it.
 */
package com.alvinix.idprotection.breach;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

public class BreachHomeModel {
    public ObservableBoolean networkError = new ObservableBoolean(false);
    public ObservableBoolean visibleLoading = new ObservableBoolean(false);

    public ObservableBoolean visibleWarning = new ObservableBoolean(false);
    public ObservableBoolean visibleNoData = new ObservableBoolean(false);
    public ObservableBoolean visibleNoDataText = new ObservableBoolean(false);
    public ObservableBoolean visibleAdd = new ObservableBoolean(false);
    public ObservableBoolean showHistory = new ObservableBoolean(false);
    public ObservableInt icon = new ObservableInt();
    /**
     * Text fields start with no value; data binding receives null until a caller sets them.
     */
    public ObservableField<String> desc = new ObservableField<>();
    public ObservableField<String> safeStatus = new ObservableField<>();
    public ObservableField<String> breachText = new ObservableField<>();
    public ObservableField<String> statusText = new ObservableField<>();

    public String title;
    public String status;
    public String countText;
    public String history;
    public String check;
    public String breach;
    public boolean hasHistory = false;
    public boolean visibleHistory = false;

    /**
     * Starts false, like hasHistory and visibleHistory, so sharing and history stay off unless a
     * caller sets them.
     */
    public boolean shareBreach = false;


}
