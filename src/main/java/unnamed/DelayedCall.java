package unnamed;

/**
 * When its time comes, the continuation is resumed on the given dispatcher.
 */
public final class DelayedCall extends DelayedTask {
    public final Dispatcher task;
    public final PendingContinuation handler;

    public DelayedCall(Dispatcher task, long time, PendingContinuation handler) {
        super(time);
        this.task = task;
        this.handler = handler;
    }

    @Override
    public final void run() {
        handler.resumeOn(task);
    }

    @Override
    public final String toString() {
        // The handler is appended to make delayed entries easier to tell apart.
        return super.toString() + handler;
    }
}
