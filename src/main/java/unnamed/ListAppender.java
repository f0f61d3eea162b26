package unnamed;

import java.util.ArrayList;

public final class ListAppender extends Operation {

    public static final ListAppender INSTANCE = new ListAppender(0, 1, 1);

    @Override
    public final void applyOp(Args args, Frame frame, Sink outputs, OperationState state, OperationExtras extras) {
        RecomposeScope scope = (RecomposeScope) args.getNode(0);
        Registry registry = (Registry) state.registry;
        Entry entry = null;
        if (registry != null) {
            entry = (Entry) registry.find(scope);
        }
        if (entry != null) {
            ArrayList pending = (ArrayList) state.pending;
            if (pending == null) {
                pending = new ArrayList();
                state.pending = pending;
            }
            OperationItem current = (OperationItem) state.current;
            pending.add(current);
            state.current = entry.value;
        }
    }

    public ListAppender(int i, int i1, int i2) {
        super(i, i1, i2);
    }

}
