/*
 * Sending side of position sharing. It owns the socket on the tracker's channel and the user's
 * marker, which OwnLocationUpdate and OwnMarkerUpdate use to publish a position and to move the
 * marker. Incoming messages are ignored, so this socket only transmits.
 */
package app.tracking

import b2.h0_2
import com.google.android.gms.maps.model.BitmapDescriptor as b_2
import com.google.android.gms.maps.model.Marker as d_2
import java.net.URI
import java.util.Arrays
import kotlinx.coroutines.CoroutineScope
import locate.finder.maps.data.model.api.ShareTrackerPublic
import org.java_websocket.client.WebSocketClient as a_2
import org.java_websocket.handshake.ServerHandshake

class OwnPositionTracker(
    tracker: ShareTrackerPublic,
    val marker: d_2,
    private val dispatcher: CoroutineScope
) : PositionTracker() {
    var ownMarkerHandle: b_2? = null

    private val tag = OwnPositionTracker::class.java.name

    override val socket: a_2 =
        object : a_2(URI("ws://" + System.getProperty("locator.host", "203.0.113.10") + "/ws/tracker/${tracker.trackerId}/")) {
            override fun onOpen(handshake: ServerHandshake) {
                handshake.httpStatusMessage
                h0_2.x(tag, "Own marker web socket client is opened")
            }

            override fun onMessage(message: String?) {
            }

            override fun onClose(code: Int, reason: String?, remote: Boolean) {
                h0_2.x(tag, "Own marker web socket client is closed")
            }

            override fun onError(ex: Exception?) {
                // The stack trace is printed to standard output and also passed on with the tag; a
                // null exception yields the text null.
                print(Arrays.toString(ex?.stackTrace))
                h0_2.w(tag, Arrays.toString(ex?.stackTrace))
            }
        }
}
