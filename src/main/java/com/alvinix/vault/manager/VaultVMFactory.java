/*
 * Creates the vault manager's ViewModel with the application context.
 */
package com.alvinix.vault.manager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Builds the VaultManagerViewModel, which needs a context for its base folder.
 */
public class VaultVMFactory implements ViewModelProvider.Factory {
    private final Context context;

    public VaultVMFactory(Context context) {
        // The application context is kept because a ViewModel can outlive the activity that asked
        // for it.
        this.context = context.getApplicationContext();
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Any requested class gets a VaultManagerViewModel; cast throws if that class cannot hold
        // one.
        return modelClass.cast(new VaultManagerViewModel(context));
    }
}
