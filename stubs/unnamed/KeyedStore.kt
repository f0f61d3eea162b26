// Stand-in for the keyed cache store that CacheEvictAction removes entries from.
package unnamed

/** A keyed store whose entries change only under [lock]. */
class KeyedStore {
    @JvmField val lock = Any()
    @JvmField val entries = HashMap<String, Any?>()
}

class CacheHolder(@JvmField val store: KeyedStore)
