package unnamed;

public final class ErrorThrower2 implements Consumer {
    public static final ErrorThrower2 INSTANCE = new ErrorThrower2();

    static {
        Errors.register(Errors.entry(RegisteredType.class, new TypeHandler(1)));
    }

    /**
     * Always throws the error built from first; second is ignored.
     */
    @Override
    public final void handle(Object first, Object second) {
        throw Errors.unsupported(first);
    }
}
