package app.tracking

import android.os.RemoteException
import b2.h0_2
import f8.d_2
import f8.g_2
import java.net.URI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import locate.finder.maps.data.model.api.ShareTrackerPublic
import tf.a_2

class MemberPositionTracker(
    private val tracker: ShareTrackerPublic,
    private val marker: d_2,
    private val dispatcher: CoroutineScope
) : PositionTracker() {

    private val tag = MemberPositionTracker::class.java.name

    override val socket: a_2 = object :
        a_2(URI("ws://203.0.113.10/ws/tracker/${tracker.trackerId}/")) {
        override fun s(e: zf.e_2?) {
            h0_2.x(
                tag,
                "Member #${tracker.trackerId} marker web socket client is opened"
            )
        }

        override fun r(message: String?) {
            if (message != null) {
                // Parse the received JSON into a position
                val buffer = pf.e_2()
                buffer.E0(message)
                val reader = zb.s(buffer)
                val position = adapter.a(reader)
                if (!adapter.b() && reader.K() != 10) {
                    throw g_2("JSON document was not fully consumed.")
                }
                if (position != null) {
                    dispatcher.launch(Dispatchers.Main) {
                        val latLng = position.toLatLng()
                        if (latLng == null) throw java.lang.IllegalArgumentException("latlng cannot be null - a position is required.")
                        try {
                            marker.a.M4(latLng)
                        } catch (e: RemoteException) {
                            throw g_2(e)
                        }
                        tracker.lastPosition = position
                    }
                }
            }
        }

        override fun p() {
            h0_2.x(
                tag,
                "Member #${tracker.trackerId} marker web socket client is closed"
            )
        }

        override fun q(ex: Exception?) {
            h0_2.w(tag, ex?.message ?: "Unknown error")
        }
    }
}
