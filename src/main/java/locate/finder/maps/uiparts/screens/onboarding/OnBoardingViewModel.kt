package locate.finder.maps.uiparts.screens.onboarding

import ads.AppOpenAdApi
import analytics.bridge.AnalyticsTracker
import android.content.Context
import androidx.fragment.app.v_2
import androidx.lifecycle.k0_2
import dagger.hilt.android.lifecycle.HiltViewModel
import events.getFirebaseEvent
import events.getTrackingEvent
import javax.inject.Inject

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
    fun showAd(activity: v_2?, onShowAdCompleteListener: () -> Unit) {
        // The activity may be null and is forwarded unchanged, along with the completion listener.
        appOpenAdManager.showAppOpenAd(activity, onShowAdCompleteListener)
    }

    /**
     * Logs onboarding-related analytics events.
     *
     * @param context Context passed to the analytics manager
     * @param analyticsEvents The analytics event to log
     */
    fun logEvent(context: Context?, analyticsEvents: Int) {
        // One Int is mapped twice, by getTrackingEvent and by getFirebaseEvent. A single call
        // therefore yields one event for each tracker.
        analyticsManager.logEvent(
            context,
            analyticsEvents.getTrackingEvent(),
            analyticsEvents.getFirebaseEvent()
        )
    }
}
