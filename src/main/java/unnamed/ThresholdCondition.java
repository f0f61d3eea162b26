package unnamed;

public final class ThresholdCondition implements Callback {
    public final int mode;
    public final CounterState state;

    public ThresholdCondition(CounterState counterState, int mode) {
        this.mode = mode;
        this.state = counterState;
    }

    /**
     * Mode 0 is true while current is below limit. Any other mode is true while current is above
     * zero.
     */
    @Override
    public final Object invoke() {
        CounterState state = this.state;
        boolean z = false;
        switch (this.mode) {
            case 0:
                if (state.current.get() < state.limit.get()) {
                    z = true;
                }
                return Boolean.valueOf(z);
            default:
                if (state.current.get() > 0) {
                    z = true;
                }
                return Boolean.valueOf(z);
        }
    }
}
