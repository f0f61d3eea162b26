/*
 * A BiConsumer whose accept never returns normally, because it throws what Errors.unsupported
 * builds from the error. Loading the class registers one Envelope entry with type argument 1.
 */
package unnamed;

public final class ThrowingHandler implements java.util.function.BiConsumer {
    public static final ThrowingHandler INSTANCE = new ThrowingHandler();

    static {
        Errors.register(Errors.entry(Envelope.class, new TypeArgument(1)));
    }

    @Override
    public final void accept(Object error, Object trace) {
        throw Errors.unsupported(error);
    }
}
