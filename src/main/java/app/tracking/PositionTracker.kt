/*
 * Base for the trackers: it supplies a Moshi adapter for Position built with reflective Kotlin
 * support, and the connect logic shared by every subclass socket.
 */
package app.tracking

import locate.finder.maps.data.model.api.Position
import org.java_websocket.client.WebSocketClient as a_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

abstract class PositionTracker {

    val adapter: JsonAdapter<Position> = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        .adapter(Position::class.java)

    abstract val socket: a_2

    /** Opens the socket; the trackers start through this. */
    fun start() = reconnect()

    fun reconnect() {
        try {
            // The client rejects connect on an already used instance with IllegalStateException,
            // which routes to reconnect instead.
            socket.connect()
        } catch (ignored: IllegalStateException) {
            val socket: a_2 = this.socket

            // Tear down the old connection; if that fails, connect again without resetting the state
            socket.reconnect()
        }
    }

}
