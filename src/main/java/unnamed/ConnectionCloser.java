/*
 * A Closer that delegates to the connection of a shared ConnectionHolder. closeConnection closes
 * it unconditionally, while closeIfConnected disconnects only while the holder's active reference
 * is non-null.
 */
package unnamed;

public final class ConnectionCloser implements Closer {
    public final ConnectionHolder holder;

    public ConnectionCloser(ConnectionHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void closeConnection() {
        this.holder.connection.close();
    }

    @Override
    public final void closeIfConnected() {
        if (holder.active.get() != null) {
            holder.connection.disconnect();
        }
    }
}
