/*
 * Operation that hands its first argument straight to the output sink; the shared FORWARDER is
 * built with counts 1, 0 and kind 2.
 */
package unnamed;

public final class SingleArgForwarder extends Operation {

    public static final SingleArgForwarder FORWARDER = new SingleArgForwarder(1, 0, 2);

    @Override
    public final void applyOp(Args args, Frame frame, Sink outputs, OperationState state, OperationExtras extras) {
        outputs.accept(args.get(0));
    }

    public SingleArgForwarder(int ints, int objects, int kind) {
        super(ints, objects, kind);
    }

}
