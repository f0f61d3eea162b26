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
        // Frames are ignored while seeking; Long.MIN_VALUE marks that no start time has been taken
        // yet.
        long offsetTime = (Long) obj;
        TransitionModel self = this.owner;
        if (!self.isSeeking()) {
            LongState lastFlingTime = self.startTimeNanos;
            if (lastFlingTime.getLongValue() == Long.MIN_VALUE) {
                lastFlingTime.setLongValue(offsetTime);
                self.transitionState.runningState.setValue(Boolean.TRUE);
            }
            long elapsed = offsetTime - lastFlingTime.getLongValue();
            float scale = this.scale;
            // A zero scale leaves elapsed time unscaled and tells onFrame so; otherwise time is
            // divided by the scale.
            if (scale != 0.0f) {
                elapsed = kotlin.math.MathKt.roundToLong((double) elapsed / scale);
            }
            self.playTimeNanos.setLongValue(elapsed);
            self.onFrame(elapsed, scale == 0.0f);
        }
        return kotlin.Unit.INSTANCE;
    }
}
