package unnamed;

public final class ConnectionCloser implements Closer {
    public final ConnectionHolder holder;

    public ConnectionCloser(ConnectionHolder connectionHolder) {
        this.holder = connectionHolder;
    }

    @Override
    public final void closeConnection() {
        this.holder.connection.close();
    }

    @Override
    public final void closeIfConnected() {
        ConnectionHolder holder = this.holder;
        // Disconnects only when an active session exists; closeConnection closes without this
        // check.
        if ((ActiveSession) holder.active.get() != null) {
            holder.connection.disconnect();
        }
    }
}
