/*
 * Operation that takes the RecomposeScope in its single object argument and looks it up in the
 * registry. If an entry exists, it pushes the current value onto a lazily created pending list and
 * makes the entry's value current. With no registry or no entry, the state is left untouched.
 */
package unnamed;

import java.util.ArrayList;

public final class ListAppender extends Operation {

    public static final ListAppender INSTANCE = new ListAppender(0, 1, 1);

    @Override
    public final void applyOp(Args args, Frame frame, Sink outputs, OperationState state, OperationExtras extras) {
        RecomposeScope scope = (RecomposeScope) args.getNode(0);
        Registry registry = state.registry;
        Entry entry = null;
        if (registry != null) {
            entry = registry.find(scope);
        }
        if (entry != null) {
            ArrayList pending = state.pending;
            if (pending == null) {
                pending = new ArrayList();
                state.pending = pending;
            }
            pending.add(state.current);
            state.current = entry.value;
        }
    }

    public ListAppender(int ints, int objects, int kind) {
        super(ints, objects, kind);
    }

}
