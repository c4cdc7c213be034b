package ads

import androidx.fragment.app.FragmentActivity as v_2
import android.content.Context

interface InterstitialAdApi {
    fun loadInterstitialAd(context: Context)

    /** The name the app loads the ad by at start. */
    fun load(context: Context) = loadInterstitialAd(context)
    /**
     * A null onAdDismissedCallback means the caller needs no notification.
     */
    fun showInterstitialAd(
        activity: v_2,
        onAdDismissedCallback: (() -> Unit)?
    )
}
