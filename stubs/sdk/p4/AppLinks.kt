// Stand-in for the Facebook SDK's deferred app links (no Facebook service here), under the names the app's code
// calls: b_2 the app link data (b_2.c its companion, touched to load it) and a_2 the fetch of this install's deferred
// link, run on the SDK's executor; there being no link here, it hands null to its handler.
package p4

import android.content.Context
import android.net.Uri

class b_2 private constructor(val targetUri: Uri?) {
    fun interface CompletionHandler {
        fun onDeferredAppLinkDataFetched(appLinkData: b_2?)
    }

    companion object {
        @JvmField
        val c = this
    }
}

class a_2(private val context: Context, private val applicationId: String?, private val handler: b_2.CompletionHandler) :
    Runnable {
    /**
     * Always gives null; Facebook's SDK asks its servers for the deferred link.
     */
    override fun run() = handler.onDeferredAppLinkDataFetched(null)
}
