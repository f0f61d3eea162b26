/*
 * A timeout watcher bound to one Socket. When the watcher fires timedOut, it closes the socket and
 * logs close failures instead of rethrowing them. wrapTimeout turns an IOException cause into a
 * SocketTimeoutException with the message "timeout".
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class TimeoutSocketCloser extends TimeoutWatcher {
    public final Socket socket;

    public TimeoutSocketCloser(Socket socket) {
        this.socket = socket;
    }

    public final IOException wrapTimeout(IOException cause) {
        SocketTimeoutException socketTimeout = new SocketTimeoutException("timeout");
        // A null cause yields a bare SocketTimeoutException with no cause attached.
        if (cause != null) {
            socketTimeout.initCause(cause);
        }
        return socketTimeout;
    }

    @Override
    public final void timedOut() {
        try {
            socket.close();
        } catch (Exception e) {
            LogHolder.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
        } catch (AssertionError e2) {
            // An AssertionError is logged and swallowed only when IoErrors recognizes it as the
            // getsockname failure. Any other AssertionError propagates.
            if (IoErrors.isAndroidGetsocknameError(e2)) {
                LogHolder.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e2);
                return;
            }
            throw e2;
        }
    }
}
