package com.alvinix.cisme.antivirus.provider;

import android.content.ContentProvider;

/**
 * The base of the app's content providers.
 */
public abstract class BaseContentProvider extends ContentProvider {
}
