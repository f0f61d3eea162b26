/*
 * Continuation that stores the resumed result, sets the sign bit of state and re-enters
 * Retrier.retry with itself as the continuation.
 */
package unnamed;

public final class RetryContinuation extends SuspendContinuation {

    public final Retrier owner;
    public Object result;
    public int state;

    public RetryContinuation(Retrier owner, SuspendContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object resumeWith(Object localResult) {
        result = localResult;
        state |= Integer.MIN_VALUE;
        return Retrier.retry(owner, null, null, this);
    }

}
