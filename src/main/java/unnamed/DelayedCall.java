/*
 * A delayed task that, when run, resumes its pending continuation on the given dispatcher; its
 * text form is the base task's text followed by the handler's.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DelayedCall extends DelayedTask {
    public final CoroutineDispatcher dispatcher;
    public final PendingContinuation handler;

    public DelayedCall(CoroutineDispatcher dispatcher, long time, PendingContinuation handler) {
        super(time);
        this.dispatcher = dispatcher;
        this.handler = handler;
    }

    @Override
    public final void run() {
        handler.resumeOn(dispatcher);
    }

    @Override
    public final String toString() {
        return super.toString() + handler;
    }
}
