/*
 * Provides one shared BiConsumer whose accept always throws the error Errors.unsupported builds
 * from its first argument. Loading the class also registers four nested Envelope entries.
 */
package unnamed;

public final class ErrorThrower implements java.util.function.BiConsumer {
    public static final ErrorThrower INSTANCE = new ErrorThrower();

    @Override
    public final void accept(Object value, Object other) {
        throw Errors.unsupported(value);
    }

    static {
        Errors.register(Errors.entry(Envelope.class, Errors.projected(Errors.entry(Envelope.class, Errors.projected(Errors.entry(Envelope.class, Errors.projected(Errors.entry(Envelope.class, new TypeArgument(1)), 2)), 3)), 4)));
    }
}
