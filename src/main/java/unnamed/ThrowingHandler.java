package unnamed;

public final class ThrowingHandler implements BiHandler {
    public static final ThrowingHandler INSTANCE = new ThrowingHandler();

    static {
        // The type is resolved once, when the class is loaded.
        Types.resolve(Types.typeOf(Envelope.class, new TypeArgument(1)));
    }

    @Override
    public final void handle(Object error, Object trace) {
        // This never returns normally; the trace argument is not used.
        throw Types.failure(error);
    }
}
