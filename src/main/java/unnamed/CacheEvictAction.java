package unnamed;

public final class CacheEvictAction extends tu0 implements hg0 {
    public final boolean enabled;
    public final qk1 holder;
    public final String key;

    public CacheEvictAction(boolean enabled, qk1 holder, String key) {
        super(0);
        this.enabled = enabled;
        this.holder = holder;
        this.key = key;
    }

    /**
     * Does nothing when disabled. The removal happens under the store.c lock so it cannot
     * interleave with other code locking the same object.
     */
    @Override
    public final Object a() {
        if (this.enabled) {
            qk1 holder = this.holder;
            String str = this.key;
            dv1 store = (dv1) holder.g;
            // remove the entry for the key while holding the store's lock
            synchronized (store.c) {
                store.d.remove(str);
            }
        }
        return lh2.a;
    }
}
