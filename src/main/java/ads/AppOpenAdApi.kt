package ads

import android.content.Context
import androidx.fragment.app.FragmentActivity as v_2

interface AppOpenAdApi {
    fun loadAppOpenAd(context: Context)

    /** The name the app loads the ad by at start. */
    fun load(context: Context) = loadAppOpenAd(context)
    /**
     * Callers continue their flow from onShowAdComplete rather than after this call returns.
     */
    fun showAppOpenAd(
        activity: v_2,
        onShowAdComplete: () -> Unit,
    )
}
