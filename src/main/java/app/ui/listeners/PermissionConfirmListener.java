/*
 * Holds the details of a pending authorization until the user confirms, then hands all five
 * captured values to the permissions dialog fragment's finishAuthorization in the order the
 * constructor received them. The button index argument is ignored, so any button this listener is
 * attached to completes the authorization.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import java.util.Date;

public final class PermissionConfirmListener implements DialogInterface.OnClickListener {
    public final PermissionsDialogFragment fragment;
    public final String userId;
    public final PermissionsDialogFragment.Permissions permissions;
    public final String accessToken;
    /**
     * The two dates are stored separately and passed on in constructor order; onClick neither
     * compares nor checks them.
     */
    public final Date firstDate;
    public final Date secondDate;

    public PermissionConfirmListener(PermissionsDialogFragment fragment, String userId, PermissionsDialogFragment.Permissions permissions, String accessToken, Date firstDate, Date secondDate) {
        this.fragment = fragment;
        this.userId = userId;
        this.permissions = permissions;
        this.accessToken = accessToken;
        this.firstDate = firstDate;
        this.secondDate = secondDate;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        PermissionsDialogFragment permissionsDialogFragment = this.fragment;
        String userId = this.userId;
        PermissionsDialogFragment.Permissions permissions = this.permissions;
        String accessToken = this.accessToken;
        Date date = this.firstDate;
        Date otherDate = this.secondDate;
        int permissionsNone = PermissionsDialogFragment.NONE;
        permissionsDialogFragment.finishAuthorization(userId, permissions, accessToken, date, otherDate);
    }
}
