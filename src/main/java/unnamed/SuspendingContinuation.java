/*
 * A continuation for a Suspender. It stores the resumed result and re-enters the suspender's
 * execute with itself.
 */
package unnamed;

public final class SuspendingContinuation extends SuspendContinuation {
    public int label;
    public Object result;
    public final Suspender owner;

    public SuspendingContinuation(Suspender owner, Resumable completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object resumeWith(Object e) {
        this.result = e;
        // ORing in Integer.MIN_VALUE sets only the sign bit of label and leaves the lower bits
        // unchanged before control returns to execute.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
