// Stand-in for the Unity Ads SCAR adapter's signals collector of this GMA version: the app's ScarSignalAdapter does
// that work, so this hands both requests on to it, over the same storage.
package nc

import android.content.Context
import ads.scar.ScarSignalAdapter
import proto.l3_2
import proto.so0

class b_2(storage: t3.e_2) : ec.c_2() {
    private val adapter = ScarSignalAdapter(storage)

    override fun a(context: Context, isInterstitial: Boolean, callback: l3_2, listener: so0) =
        adapter.a(context, isInterstitial, callback, listener)

    override fun b(context: Context, placementId: String, isInterstitial: Boolean, callback: l3_2, listener: so0) =
        adapter.b(context, placementId, isInterstitial, callback, listener)
}
