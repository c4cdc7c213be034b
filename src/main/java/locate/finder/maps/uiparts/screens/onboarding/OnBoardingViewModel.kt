package locate.finder.maps.uiparts.screens.onboarding

import ads.AppOpenAdApi
import analytics.bridge.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel as k0_2
import dagger.hilt.android.lifecycle.HiltViewModel
import events.getFirebaseEvent
import events.getTrackingEvent
import javax.inject.Inject
import locate.finder.maps.R
import ui.navigation.Callback

/**
 * ViewModel for the onboarding flow.
 *
 * It shows app open advertisements and logs analytics events.
 *
 * Dependencies are injected via constructor using Hilt.
 *
 * @property appOpenAdManager Manages display of app open ads
 * @property analyticsManager Tracks user interactions and events
 */
@HiltViewModel
class OnBoardingViewModel @Inject constructor(
    val appOpenAdManager: AppOpenAdApi,
    val analyticsManager: AnalyticsTracker
) : k0_2() {

    /**
     * Displays an app open ad to the user.
     *
     * @param activity The current activity needed to show the ad
     * @param onShowAdCompleteListener Callback invoked when the ad display is complete
     */
    fun showAd(activity: FragmentActivity, onShowAdCompleteListener: () -> Unit) {
        // The activity is forwarded unchanged, along with the completion listener.
        appOpenAdManager.showAppOpenAd(activity, onShowAdCompleteListener)
    }

    /**
     * Logs onboarding-related analytics events.
     *
     * @param context Context passed to the analytics manager
     * @param analyticsEvents The analytics event to log
     */
    fun logEvent(context: Context, analyticsEvents: Int) {
        // One Int is mapped twice, by getTrackingEvent and by getFirebaseEvent. A single call
        // therefore yields one event for each tracker.
        analyticsManager.logEvent(
            context,
            analyticsEvents.getTrackingEvent(),
            analyticsEvents.getFirebaseEvent()
        )
    }

    /** The name the second subscription page's subscribe listener logs its event by. */
    fun openScreen(context: Context, analyticsEvents: Int) = logEvent(context, analyticsEvents)

    /** Opens the terms of service in a viewer. */
    fun openTermsOfService(context: Context) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.terms_link))))
    }

    /**
     * Starts the subscription billing flow of the host activity. [requireRearDoubts] is what the
     * caller passes; the flow is the same either way.
     */
    fun startSubscription(activity: FragmentActivity, requireRearDoubts: Boolean) {
        (activity as Callback).execute2()
    }
}
