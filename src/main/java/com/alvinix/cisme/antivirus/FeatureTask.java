package com.alvinix.cisme.antivirus;

import android.content.Context;

/**
 * Runs one of two branches at construction, by the feature flag: the boolean resource given.
 */
public abstract class FeatureTask {

    public FeatureTask(int featureResId, Context context) {
        if (context.getResources().getBoolean(featureResId)) {
            onFeatureActive();
        } else {
            onFeatureInactive();
        }
    }

    public abstract void onFeatureActive();

    public abstract void onFeatureInactive();
}
