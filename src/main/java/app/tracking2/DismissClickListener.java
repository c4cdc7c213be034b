/*
 * Closes the given dialog from a button click and arranges for DismissSharingListener to run on
 * the fragment once the dialog is dismissed. It then toggles the fragment view model's sheet
 * state.
 */
package app.tracking2;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import locate.finder.maps.uiparts.screens.location.TrackingFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final TrackingFragment fragment;

    public DismissClickListener(AlertDialog alertDialog, TrackingFragment trackingFragment) {
        this.dialog = alertDialog;
        this.fragment = trackingFragment;
    }

    @Override
    public final void onClick(View v) {
        AlertDialog alertDialog = this.dialog;
        TrackingFragment trackingFragment = this.fragment;
        int i = TrackingFragment.INITIAL_STATE;
        // Both captured values must be non-null; checkNotNullParameter throws before the dialog is
        // touched.
        Intrinsics.checkNotNullParameter(alertDialog, "$dialog");
        Intrinsics.checkNotNullParameter(trackingFragment, "this$0");
        alertDialog.setOnDismissListener(new DismissSharingListener(trackingFragment));
        alertDialog.dismiss();
        trackingFragment.getViewModel().toggleSheetState();
    }
}
