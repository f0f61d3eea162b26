/*
 * Shared BiConsumer that rejects every call: accept throws Errors.unsupported(first). Loading the
 * class registers an Envelope entry with Errors.
 */
package unnamed;

public final class ErrorThrower2 implements java.util.function.BiConsumer {
    public static final ErrorThrower2 INSTANCE = new ErrorThrower2();

    static {
        Errors.register(Errors.entry(Envelope.class, new TypeArgument(1)));
    }

    @Override
    public final void accept(Object first, Object second) {
        throw Errors.unsupported(first);
    }
}
