/*
 * Answers a yes-or-no question about a CounterState, reading both counters fresh on each invoke.
 * Mode 0 asks whether current is below limit, and every other mode asks whether current is above
 * zero.
 */
package unnamed;

public final class ThresholdCondition implements Callback {
    public final int mode;
    public final CounterState state;

    public ThresholdCondition(CounterState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        boolean result = false;
        // Example: current 5 with limit 5 gives false in mode 0 but true in other modes.
        switch (this.mode) {
            case 0:
                if (state.current.get() < state.limit.get()) {
                    result = true;
                }
                return Boolean.valueOf(result);
            default:
                if (state.current.get() > 0) {
                    result = true;
                }
                return Boolean.valueOf(result);
        }
    }
}
