/*
 * Logs the deferred link's target URI under the tag app_link; when no link was found, the log
 * shows null.
 */
package ui.click

import android.util.Log
import p4.b_2 as AppLinkData
import locate.finder.maps.uiparts.activity.MainActivity

/** Receives the deferred app link of this install, if the install came from one. */
class FetchCallback(private val activity: MainActivity) : AppLinkData.CompletionHandler {
    override fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?) {
        Log.d("app_link", "deferred app link: ${appLinkData?.targetUri}")
    }
}
