package unnamed;

public final class NestedThrowingHandler implements BiHandler {
    public static final NestedThrowingHandler INSTANCE = new NestedThrowingHandler();

    static {
        Class<Envelope> innermost = Envelope.class;
        Class<Envelope> middle = Envelope.class;
        Class<Envelope> outer = Envelope.class;
        // Resolves Envelope nested four levels deep, with projection arguments 2, 3 and 4 from the
        // inside out. This runs once, at class load.
        Types.resolve(Types.typeOf(Envelope.class, Types.projected(Types.typeOf(outer, Types.projected(Types.typeOf(middle, Types.projected(Types.typeOf(innermost, new TypeArgument(1)), 2)), 3)), 4)));
    }

    @Override
    public final void handle(Object error, Object trace) {
        // This never returns normally; the trace argument is not used.
        throw Types.failure(error);
    }
}
