/*
 * Per-frame callback that turns a frame timestamp into the owner's play time. The first frame
 * while not seeking fixes the start time and marks the transition running. Later frames report the
 * elapsed nanoseconds divided by scale. Nothing happens while the owner is seeking.
 */
package unnamed;

public final class FlingSubscriber implements UnaryFunction {
    public final TransitionModel owner;

    public final float scale;

    public FlingSubscriber(TransitionModel owner, float scale) {
        this.owner = owner;
        this.scale = scale;
    }

    @Override
    public final Object invoke(Object obj) {
        long frameTimeNanos = (Long) obj;
        if (!owner.isSeeking()) {
            LongState startTime = owner.startTimeNanos;
            // Long.MIN_VALUE marks an unset start time.
            if (startTime.getLongValue() == Long.MIN_VALUE) {
                startTime.setLongValue(frameTimeNanos);
                owner.transitionState.runningState.setValue(Boolean.TRUE);
            }
            long elapsed = frameTimeNanos - startTime.getLongValue();
            // A zero scale skips the division and is passed to onFrame as true; otherwise
            // 16,000,000 ns elapsed at scale 2 becomes 8,000,000.
            if (scale != 0.0f) {
                elapsed = kotlin.math.MathKt.roundToLong((double) elapsed / scale);
            }
            owner.playTimeNanos.setLongValue(elapsed);
            owner.onFrame(elapsed, scale == 0.0f);
        }
        return kotlin.Unit.INSTANCE;
    }
}
