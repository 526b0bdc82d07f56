package com.alvinix.cisme.antivirus.uilib.activity;

/**
 * Base of the toolbar screens: the themed fragment activity, whose toolbar colours a screen sets
 * with setToolbarBgcolors.
 */
public abstract class ToolbarActivity extends BaseFragmentActivity {
}
