/*
 * Routes one View click to one of four fragment actions, chosen by the integer variant fixed at
 * construction, with the stored fragment cast to the type that variant expects. Variant 0
 * delegates to the permissions dialog fragment, 1 builds and shows a members-management dialog
 * over the tracking fragment, 2 launches the settings fragment's image picker, and any other value
 * opens the privacy link from the subscription fragment. The cast happens inside onClick, so a
 * variant paired with the wrong fragment type fails with a ClassCastException only when the view
 * is clicked.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;

import locate.finder.maps.R;
import locate.finder.maps.uiparts.screens.location.TrackingFragment;
import locate.finder.maps.uiparts.screens.settings.SettingsFragment;
import locate.finder.maps.uiparts.screens.subscription.SubscriptionFragment;

import app.tracking2.ClickListener;
import app.tracking2.DismissClickListener;
import locate.finder.maps.databinding.DialogMembersManagementBinding;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Cases 0, 1 and 2 each have their own branch; every other value, negative ones included,
     * falls through to the subscription branch.
     */
    public final int variant;
    public final Fragment fragment;

    public ClickHandler(int variant, Fragment fragment) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        View contentView;
        // variant picks which fragment's click action runs
        switch (this.variant) {
            case 0:
                PermissionsDialogFragment permissionsDialogFragment = (PermissionsDialogFragment) this.fragment;
                int permissionsNone = PermissionsDialogFragment.NONE;
                permissionsDialogFragment.handleButtonClick();
                return;
            case 1:
                TrackingFragment trackingFragment = (TrackingFragment) this.fragment;
                int trackingNone = TrackingFragment.NONE;
                // The dialog is created before its view exists so it can be handed to both button
                // listeners; the view is attached only after both buttons are found.
                AlertDialog dialog = new AlertDialog.Builder(trackingFragment.requireContext()).create();
                LayoutInflater layoutInflater = trackingFragment.getLayoutInflater();
                // Inflated with a null parent and attachToRoot false, so the root stays detached
                // until setView gives it to the dialog.
                View dialogView = layoutInflater.inflate(R.layout.dialog_members_management, null, false);
                // Holds the ID currently being looked up, so the error below names whichever
                // button was absent: the add button if the first lookup fails, otherwise the share
                // button.
                int missingId = R.id.btn_code_add;
                MaterialButton addButton = (MaterialButton) dialogView.findViewById(R.id.btn_code_add);
                if (addButton != null) {
                    missingId = R.id.btn_code_share;
                    MaterialButton shareButton = (MaterialButton) dialogView.findViewById(R.id.btn_code_share);
                    if (shareButton != null) {
                        // The binding expects the inflated root to be a LinearLayout; any other
                        // root type makes this cast throw.
                        DialogMembersManagementBinding binding = new DialogMembersManagementBinding((LinearLayout) dialogView, addButton, shareButton);
                        ((MaterialButton) binding.addButton).setOnClickListener(new ClickListener(dialog, 1, trackingFragment));
                        ((MaterialButton) binding.shareButton).setOnClickListener(new DismissClickListener(dialog, trackingFragment));
                        contentView = (LinearLayout) binding.root;
                        dialog.setView(contentView);
                        dialog.show();
                        return;
                    }
                }
                // Reached only when a button lookup returned null; getResourceName turns the
                // stored ID into its full resource name for the message.
                String resourceName = dialogView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            case 2:
                SettingsFragment settingsFragment = (SettingsFragment) this.fragment;
                int settingsNone = SettingsFragment.NONE;
                settingsFragment.imagePickerLauncher.launch("image/*");
                return;
            default:
                SubscriptionFragment subscriptionFragment = (SubscriptionFragment) this.fragment;
                int subscriptionNone = SubscriptionFragment.NONE;
                // Builds an ACTION_VIEW intent from the privacy link string resource;
                // startActivity throws ActivityNotFoundException if no installed app can handle
                // the URI.
                subscriptionFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(subscriptionFragment.getString(R.string.privacy_link))));
                return;
        }
    }
}
