/*
 * A BiConsumer whose accept never returns normally. It throws whatever Errors.unsupported builds
 * from the error and ignores the trace. Loading the class registers an Envelope entry nested four
 * levels deep with projections 2, 3 and 4.
 */
package unnamed;

public final class NestedThrowingHandler implements java.util.function.BiConsumer {
    public static final NestedThrowingHandler INSTANCE = new NestedThrowingHandler();

    static {
        Errors.register(Errors.entry(Envelope.class, Errors.projected(Errors.entry(Envelope.class, Errors.projected(Errors.entry(Envelope.class, Errors.projected(Errors.entry(Envelope.class, new TypeArgument(1)), 2)), 3)), 4)));
    }

    @Override
    public final void accept(Object error, Object trace) {
        throw Errors.unsupported(error);
    }
}
