package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class CacheEvictAction extends Lambda implements Callback {
    public final boolean enabled;
    public final CacheHolder holder;
    public final String key;

    public CacheEvictAction(boolean enabled, CacheHolder holder, String key) {
        super(0);
        this.enabled = enabled;
        this.holder = holder;
        this.key = key;
    }

    /**
     * Does nothing when disabled. The removal happens under the store's lock so it cannot
     * interleave with other code locking the same object.
     */
    @Override
    public final Object invoke() {
        if (this.enabled) {
            KeyedStore store = holder.store;
            // remove the entry for the key while holding the store's lock
            synchronized (store.lock) {
                store.entries.remove(key);
            }
        }
        return Unit.INSTANCE;
    }
}
