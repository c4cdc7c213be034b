/*
 * Follows another member's live position. The inherited socket listens on the tracker's channel,
 * each incoming JSON position is parsed with the shared adapter, and the member's map marker is
 * moved to it. The socket is only built here and starts receiving once start or reconnect is
 * called.
 */
package app.tracking

import android.os.RemoteException
import b2.h0_2
import com.google.android.gms.maps.model.Marker as d_2
import com.google.android.gms.maps.model.RuntimeRemoteException as g_2
import java.net.URI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import locate.finder.maps.data.model.api.ShareTrackerPublic
import org.java_websocket.client.WebSocketClient as a_2
import org.java_websocket.handshake.ServerHandshake

class MemberPositionTracker(
    private val tracker: ShareTrackerPublic,
    private val marker: d_2,
    private val dispatcher: CoroutineScope
) : PositionTracker() {

    private val tag = MemberPositionTracker::class.java.name

    override val socket: a_2 = object :
        a_2(URI("ws://" + System.getProperty("locator.host", "203.0.113.10") + "/ws/tracker/${tracker.trackerId}/")) {
        override fun onOpen(e: ServerHandshake?) {
            h0_2.x(
                tag,
                "Member #${tracker.trackerId} marker web socket client is opened"
            )
        }

        override fun onMessage(message: String?) {
            if (message != null) {
                // Parse the received JSON into a position
                val position = adapter.fromJson(message)
                if (position != null) {
                    // Callbacks run on the socket's own thread, so the marker is moved on the main
                    // dispatcher, where map objects must be changed.
                    dispatcher.launch(Dispatchers.Main) {
                        val latLng = position.toLatLng()
                        if (latLng == null) throw java.lang.IllegalArgumentException("latlng cannot be null - a position is required.")
                        try {
                            marker.position = latLng
                        } catch (e: RemoteException) {
                            throw g_2(e)
                        }
                        // Recorded only after the marker has moved; a position without coordinates
                        // throws above and leaves lastPosition unchanged.
                        tracker.lastPosition = position
                    }
                }
            }
        }

        override fun onClose(code: Int, reason: String?, remote: Boolean) {
            h0_2.x(
                tag,
                "Member #${tracker.trackerId} marker web socket client is closed"
            )
        }

        override fun onError(ex: Exception?) {
            h0_2.w(tag, ex?.message ?: "Unknown error")
        }
    }
}
