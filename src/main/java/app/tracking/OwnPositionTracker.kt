package app.tracking

import b2.h0_2
import f8.b_2
import f8.d_2
import java.net.URI
import java.util.Arrays
import kotlinx.coroutines.CoroutineScope
import locate.finder.maps.data.model.api.ShareTrackerPublic
import tf.a_2

class OwnPositionTracker(
    tracker: ShareTrackerPublic,
    val marker: d_2,
    private val dispatcher: CoroutineScope
) : PositionTracker() {
    var ownMarkerHandle: b_2? = null

    private val tag = OwnPositionTracker::class.java.name

    override val socket: a_2 =
        object : a_2(URI("ws://203.0.113.10/ws/tracker/${tracker.trackerId}/")) {
            override fun s(handshake: zf.e_2) {
                handshake.e()
                h0_2.x(tag, "Own marker web socket client is opened")
            }

            override fun r(message: String?) {
            }

            override fun p() {
                h0_2.x(tag, "Own marker web socket client is closed")
            }

            override fun q(ex: Exception?) {
                print(Arrays.toString(ex?.stackTrace))
                h0_2.w(tag, Arrays.toString(ex?.stackTrace))
            }
        }
}
