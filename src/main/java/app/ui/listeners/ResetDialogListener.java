/*
 * On a dialog button click, rebuilds the permissions fragment's content view with
 * createContentView(false), swaps it into the fragment's dialog and restarts the fragment's
 * current request. The view is built even when the fragment has no dialog, and is then discarded;
 * a null current request skips the restart, so only the view is reset.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import requests.Request;

public final class ResetDialogListener implements DialogInterface.OnClickListener {
    public final PermissionsDialogFragment fragment;

    public ResetDialogListener(PermissionsDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        PermissionsDialogFragment permissionsDialogFragment = this.fragment;
        int permissionsNone = PermissionsDialogFragment.NONE;
        View contentView = permissionsDialogFragment.createContentView(false);
        Dialog dialog = permissionsDialogFragment.getDialog();
        if (dialog != null) {
            dialog.setContentView(contentView);
        }
        Request request = permissionsDialogFragment.currentRequest;
        if (request != null) {
            permissionsDialogFragment.startRequest(request);
        }
    }
}
