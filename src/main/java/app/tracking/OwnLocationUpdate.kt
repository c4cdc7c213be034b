/*
 * Publishes the user's own position to the tracker's socket as JSON; while the socket is not open,
 * the update is dropped rather than queued.
 */
package app.tracking

import locate.finder.maps.data.model.api.Position
import java.io.IOException

internal class OwnLocationUpdate(private val tracker: OwnPositionTracker, private val position: Position) {
  fun update() {
    if (tracker.socket.isOpen) {
      val socket = tracker.socket
      // Serialize the position and send it as a text frame
      val json = try {
        tracker.adapter.toJson(position)
      } catch (e: IOException) {
        throw AssertionError(e)
      }
      socket.send(json)
    }
  }
}
