/*
 * A bottom sheet dialog fragment that, on each global layout pass, sets the sheet's peek height to
 * its current height, so the collapsed state shows the whole sheet.
 */
package com.caldador.utils;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.caldador.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BottomSheetDialogFull extends BottomSheetDialogFragment {
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The listener is never removed, so it runs again on every layout and follows any change
        // in height. Errors from the cast or the lookup are only printed.
        view.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            try {
                BottomSheetDialog dialog = (BottomSheetDialog) getDialog();

                if (dialog != null) {
                    FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);

                    if (bottomSheet != null) {
                        BottomSheetBehavior.from(bottomSheet).setPeekHeight(bottomSheet.getHeight());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }
}
