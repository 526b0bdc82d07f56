/*
 * Empty abstract Activity subclass that adds no members or behaviour.
 */
package com.alvinix.cisme.antivirus.uilib.activity;

import android.app.Activity;

public abstract class  BaseActivity extends Activity
{
}
