// Stand-in for the compiled code's throw helpers (argument and state checks) and the type registry of its throwing handlers.
package unnamed

object Errors {
    @JvmStatic
    fun throwIllegalArgument(message: String) {
        throw IllegalArgumentException(message)
    }

    @JvmStatic
    fun throwIllegalState(message: String) {
        throw IllegalStateException(message)
    }

    /** Types registered by the throwing handlers as their classes load. */
    @JvmField
    val registered = mutableSetOf<TypeEntry>()

    @JvmStatic
    fun entry(type: Class<*>, argument: Any) = TypeEntry(type, argument)

    @JvmStatic
    fun projected(type: TypeEntry, kind: Int) = TypeProjection(type, kind)

    @JvmStatic
    fun register(type: TypeEntry) = registered.add(type)

    /** The error a throwing handler throws for [value]: its text, and the value itself as cause when it is one. */
    @JvmStatic
    fun unsupported(value: Any?) = UnsupportedOperationException(value.toString(), value as? Throwable)

    /** A class that can't be instantiated by reflection. */
    @JvmStatic
    fun instantiationFailed(message: String, type: Class<*>, cause: Throwable): Nothing = throw RuntimeException(message + type, cause)
}
