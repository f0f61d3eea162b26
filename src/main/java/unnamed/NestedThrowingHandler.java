package unnamed;

public final class NestedThrowingHandler implements java.util.function.BiConsumer {
    public static final NestedThrowingHandler INSTANCE = new NestedThrowingHandler();

    static {
        Class<Envelope> innermost = Envelope.class;
        Class<Envelope> middle = Envelope.class;
        Class<Envelope> outer = Envelope.class;
        // Resolves Envelope nested four levels deep, with projection arguments 2, 3 and 4 from the
        // inside out. This runs once, at class load.
        Errors.register(Errors.entry(Envelope.class, Errors.projected(Errors.entry(outer, Errors.projected(Errors.entry(middle, Errors.projected(Errors.entry(innermost, new TypeArgument(1)), 2)), 3)), 4)));
    }

    @Override
    public final void accept(Object error, Object trace) {
        // This never returns normally; the trace argument is not used.
        throw Errors.unsupported(error);
    }
}
