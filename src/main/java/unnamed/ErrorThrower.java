package unnamed;

public final class ErrorThrower implements yb1 {
    public static final ErrorThrower INSTANCE = new ErrorThrower();

    /**
     * Always throws an error built from value and never returns normally. other is ignored.
     */
    @Override
    public final void a(Object value, Object other) {
        throw nc2.g(value);
    }

    static {
        nc2.k(nc2.h(kq2.class, nc2.i(nc2.h(kq2.class, nc2.i(nc2.h(kq2.class, nc2.i(nc2.h(kq2.class, new bq2(1)), 2)), 3)), 4)));
    }
}
