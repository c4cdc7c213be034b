package app.tracking

import locate.finder.maps.data.model.api.Position
import sf.d_2
import tf.a_2
import zb.o_2
import zb.y_2
import java.util.concurrent.CountDownLatch

abstract class PositionTracker {

    val adapter: o_2<Position> = y_2(y_2.a_2())
        .a(Position::class.java)

    abstract val socket: a_2

    fun reconnect() {
        try {
            socket.n()
        } catch (ignored: IllegalStateException) {
            val socket: a_2 = this.socket
            val th = Thread.currentThread()
            val localWriteThread = socket.K
            val localReadThread = socket.L
            if (th === localWriteThread || th === localReadThread) {
                throw IllegalStateException("You cannot initialize a reconnect out of the websocket thread. Use reconnect in another thread to ensure a successful cleanup.")
            }

            // Tear down the old connection; if that fails, connect again without resetting the state
            run reset@{
                try {
                    if (localWriteThread != null) {
                        socket.G.a("", false, 1000)
                    }
                    socket.O.await()
                    val writeThread = socket.K
                    if (writeThread != null) {
                        writeThread.interrupt()
                        socket.K = null
                    }
                    val readThread = socket.L
                    if (readThread != null) {
                        readThread.interrupt()
                        socket.L = null
                    }
                    socket.M.j()
                    val tcpSocket = socket.H
                    if (tcpSocket != null) {
                        tcpSocket.close()
                        socket.H = null
                    }
                } catch (e: Exception) {
                    socket.q(e)
                    socket.G.b(e.message, false, 1006)
                    return@reset
                }
                socket.N = CountDownLatch(1)
                socket.O = CountDownLatch(1)
                socket.G = d_2(socket, socket.M)
            }
            socket.n()
        }
    }

}
