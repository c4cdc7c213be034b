// Stand-in for the Facebook SDK's AppLinkData (no Facebook service here): the deferred app link of
// this install is fetched in the background and, there being none, the handler gets null.
package com.facebook.applinks

import android.content.Context
import android.net.Uri
import java.util.concurrent.Executors

class AppLinkData private constructor(val targetUri: Uri?) {
    fun interface CompletionHandler {
        fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?)
    }

    companion object {
        private val executor = Executors.newSingleThreadExecutor()
        @JvmStatic fun fetchDeferredAppLinkData(context: Context, completionHandler: CompletionHandler) {
            executor.execute { completionHandler.onDeferredAppLinkDataFetched(null) }
        }
    }
}
