/*
 * From a dialog button, opens the system app-details settings page for this app's own package,
 * then dismisses the dialog.
 */
package app.tracking2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import locate.finder.maps.uiparts.screens.location.TrackingFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final TrackingFragment fragment;

    public SettingsClickListener(AlertDialog alertDialog, TrackingFragment trackingFragment) {
        this.fragment = trackingFragment;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        Fragment hostFragment = this.fragment;
        AlertDialog alertDialog = this.dialog;
        int i = TrackingFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(hostFragment, "this$0");
        Intrinsics.checkNotNullParameter(alertDialog, "$dialog");
        // requireContext throws if the fragment is not attached, so the click must arrive while it
        // is.
        Context context = hostFragment.requireContext();
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // A package-scheme URI built from the context's package name tells the app-details action
        // which app to show.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
        // Runs only after startActivity returns; if starting throws, the dialog stays open.
        alertDialog.dismiss();
    }
}
