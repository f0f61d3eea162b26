package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * When its time comes, the continuation is resumed on the given dispatcher.
 */
public final class DelayedCall extends DelayedTask {
    public final CoroutineDispatcher task;
    public final PendingContinuation handler;

    public DelayedCall(CoroutineDispatcher task, long time, PendingContinuation handler) {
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
