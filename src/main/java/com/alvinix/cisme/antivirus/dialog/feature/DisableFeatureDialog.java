/*
 * Bottom sheet that asks the user to confirm turning off a feature, binding a DisableFeatureModel
 * and itself as click listener into the layout. Either button first dismisses the sheet, then
 * forwards the choice to the optional outer listener set through setListener, then does the extra
 * tag-1 work. Pausing the host also dismisses it.
 */
package com.alvinix.cisme.antivirus.dialog.feature;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.databinding.DialogFeatureDisableBinding;
import com.caldador.utils.AnalyticEvents;
import com.caldador.utils.BottomSheetDialogFull;

public class DisableFeatureDialog extends BottomSheetDialogFull implements DisableFeatureListener, LifecycleObserver {

    private final DisableFeatureModel model;
    private DisableFeatureListener listener;

    @SuppressLint("ValidFragment")
    public DisableFeatureDialog(DisableFeatureModel model) {
        this.model = model;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        DialogFeatureDisableBinding binding = DialogFeatureDisableBinding.inflate(LayoutInflater.from(getContext()));
        binding.setModel(model);
        // With this dialog as listener, layout clicks land in onCancel and onAccept below, which
        // relay them to the outer listener.
        binding.setListener(this);
        return binding.getRoot();
    }

    @Override
    public void onCancel(DisableFeatureModel model) {
        dismiss();

        if (listener != null) {
            listener.onCancel(model);
        }

        // tag 1: safe browsing deactivation
        if (model.tag == 1) {
            AnalyticEvents.sendCancel(getContext(), "Deactivate_SafeBrowsing", "SBDeactivateHalfScr");
        }
    }

    @Override
    public void onAccept(DisableFeatureModel model) {
        dismiss();

        if (listener != null) {
            listener.onAccept(model);
        }

        if (model.tag == 1) {
            AnalyticEvents.sendSuccess(getContext(), "Deactivate_SafeBrowsing", "SBDeactivateHalfScr");
            // Only an accepted tag-1 model stores sb_disable_firebase as true; cancelling leaves
            // that preference unchanged.
            PreferenceManager.getDefaultSharedPreferences(getContext()).edit()
                    .putBoolean("sb_disable_firebase", true)
                    .apply();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing on pause means the sheet does not stay up once the host leaves the
        // foreground.
        dismiss();
    }

    @Override
    public int getTheme() {
        return R.style.BottomSheetTheme;
    }

    /**
     * Returns this so the call can be chained after the constructor; without a listener the
     * buttons only dismiss and, for tag 1, send analytics.
     */
    public DisableFeatureDialog setListener(DisableFeatureListener listener) {
        this.listener = listener;
        return this;
    }
}
