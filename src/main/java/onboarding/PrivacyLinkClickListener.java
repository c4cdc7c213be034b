/*
 * Click handler that opens the privacy link from one of two fragments. The type field picks the
 * branch: 0 treats the held fragment as a NewSubscriptionOnboardingFragment, and any other value
 * treats it as a SettingsFragment. Each branch builds a VIEW intent whose data is the privacy_link
 * string resource parsed as a Uri, then starts it from that fragment.
 */
package onboarding;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import locate.finder.maps.R;
import locate.finder.maps.uiparts.screens.settings.SettingsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyLinkClickListener implements View.OnClickListener {
    // Selects which fragment type the listener was created for
    public final int type;
    public final androidx.fragment.app.Fragment fragment;

    public PrivacyLinkClickListener(int i, androidx.fragment.app.Fragment fragment) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        androidx.fragment.app.Fragment fragment = this.fragment;
        // The type must match the fragment's class. For example, type 0 with a SettingsFragment
        // throws ClassCastException, while type 5 falls to the settings branch.
        switch (i) {
            case 0:
                NewSubscriptionOnboardingFragment newSubscriptionOnboardingFragment = (NewSubscriptionOnboardingFragment) fragment;
                int i2 = NewSubscriptionOnboardingFragment.defaultMode;
                // Fails with an exception if the held fragment is null, before any intent is
                // built.
                Intrinsics.checkNotNullParameter(newSubscriptionOnboardingFragment, "this$0");
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(newSubscriptionOnboardingFragment.getString(R.string.privacy_link)));
                newSubscriptionOnboardingFragment.startActivity(intent);
                return;
            default:
                SettingsFragment settingsFragment = (SettingsFragment) fragment;
                int i3 = SettingsFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                Intent intent2 = new Intent("android.intent.action.VIEW");
                intent2.setData(Uri.parse(settingsFragment.getString(R.string.privacy_link)));
                settingsFragment.startActivity(intent2);
                return;
        }
    }
}
