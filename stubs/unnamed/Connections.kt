// Stand-in for the HTTP library's connection holder: a live connection and the session now using it.
package unnamed

import java.net.Socket
import java.util.concurrent.atomic.AtomicReference

interface Closer {
    fun closeConnection()

    fun closeIfConnected()
}

class ActiveSession

class ConnectionHolder(@JvmField val connection: SocketConnection) {
    /** The session using the connection, null when none does. */
    @JvmField
    val active = AtomicReference<ActiveSession?>()
}

/** [disconnect] ends the exchange on the socket (the peer reads the end), [close] also frees it. */
class SocketConnection(@JvmField val socket: Socket) {
    fun disconnect() {
        socket.shutdownInput()
        socket.shutdownOutput()
    }

    fun close() {
        socket.close()
    }
}
