// Stand-in for ML Kit's context, keyed instance map and loggers, and the transport runtime they log through.
package unnamed

import android.content.Context

/** One instance per key, made by [create] on its first request. */
abstract class KeyedInstanceMap(capacity: Int) {
    private val instances = HashMap<Any?, Any?>(capacity)

    abstract fun create(key: Any?): Any?

    fun get(key: Any?): Any? = synchronized(instances) { instances.getOrPut(key) { create(key) } }
}

/** The application context and the components registered with it. */
class MlKitContextHolder private constructor(val applicationContext: Context) {
    private val components = mapOf<Class<*>, Any>(LoggingPrefs::class.java to LoggingPrefs(applicationContext))

    fun <T> get(type: Class<T>): T = type.cast(components[type])!!

    companion object {
        private var instance: MlKitContextHolder? = null

        /**
         * A second call replaces the instance here, where ML Kit's initialize fails once a context
         * exists.
         */
        @JvmStatic
        fun initialize(context: Context) = MlKitContextHolder(context.applicationContext).also { instance = it }

        @JvmStatic
        fun getInstance() = checkNotNull(instance) { "MlKitContext has not been initialized" }
    }
}

class LoggingPrefs(context: Context)

data class FeatureLoggingOptions(val libraryName: String)

class CommonLogger(val context: Context, val prefs: LoggingPrefs) {
    companion object {
        @JvmField
        val sharedState = Any()
    }
}

class FeatureLogger(context: Context, val prefs: LoggingPrefs, val transport: FeatureLogTransport) {
    companion object {
        @JvmField
        val sharedState = Any()
    }
}

class FeatureLogTransport(val context: Context, val options: FeatureLoggingOptions)

/** A log interceptor, by its index among the compiled lambdas. */
class IndexedFunction(index: Int)

data class TransportEncoding(val name: String)

object CctDestination {
    @JvmField
    val SUPPORTED_ENCODINGS = setOf(TransportEncoding("proto"), TransportEncoding("json"))
}

/** Must be initialized with a context before its instance is asked for. */
class TransportRuntimeHolder private constructor(val context: Context) {
    /**
     * Makes and returns no factory, where the transport runtime's newFactory returns one for the
     * destination.
     */
    fun newFactory(destination: CctDestination) {}

    companion object {
        private var instance: TransportRuntimeHolder? = null

        @JvmStatic
        fun initialize(context: Context) {
            if (instance == null) instance = TransportRuntimeHolder(context.applicationContext)
        }

        @JvmStatic
        fun getInstance() = checkNotNull(instance) { "Not initialized!" }
    }
}
