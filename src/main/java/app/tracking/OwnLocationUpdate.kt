package app.tracking

import locate.finder.maps.data.model.api.Position
import zb.t_2
import java.io.IOException

internal class OwnLocationUpdate(private val tracker: OwnPositionTracker, private val position: Position) {
  fun update() {
    if (tracker.socket.G.A == 2) {
      val socket = tracker.socket
      // Serialize the position and send it as a text frame
      val buffer = pf.e_2()
      try {
        tracker.adapter.d(t_2(buffer), position)
      } catch (e: IOException) {
        throw AssertionError(e)
      }
      val json = buffer.j0()
      val engine = socket.G
      engine.h(engine.B.e(json, engine.C == 1))
    }
  }
}
