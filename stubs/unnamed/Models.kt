// Stand-in for dependency-injection providers and the screen-model store, factory and creation-extras internals.
package unnamed

import kotlin.reflect.KClass

fun interface DependencyProvider {
    fun get(): Any?
}

fun interface Dependency {
    fun get(): Any?
}

/** A provider that builds a new instance on each call. */
interface InstanceFactory : DependencyProvider {
    override fun get(): Any
}

interface Collaborator

open class ScreenModel {
    var isCleared = false
        private set

    fun clear() {
        isCleared = true
    }
}

class ModelStore {
    val models = LinkedHashMap<String, ScreenModel>()
}

/** Each newer create form falls back to the older one; the oldest has nothing to fall back to. */
interface ModelFactory {
    fun create(modelClass: Class<*>): ScreenModel =
        throw UnsupportedOperationException("$this cannot create ${modelClass.name}")

    fun createWithExtras(modelClass: Class<*>, extras: Extras): ScreenModel = create(modelClass)

    fun createForKClass(modelClass: KClass<*>, extras: Extras): ScreenModel = createWithExtras(modelClass.java, extras)
}

open class Extras(val map: MutableMap<Any, Any?> = LinkedHashMap())

class MutableExtras(initial: Extras) : Extras(LinkedHashMap(initial.map))

object ExtrasKeys {
    /** The key under which a model is kept in its store. */
    val modelKey = Any()
}

class SyncLock

/** A factory whose models' saved-state handles follow [lifecycle]; [registry] maps each attached model to it. */
open class RequeryFactory(val registry: MutableMap<ScreenModel, Any>?, val lifecycle: Any?) : ModelFactory

object HandleAttacher {
    fun attachIfNeeded(model: ScreenModel, registry: MutableMap<ScreenModel, Any>, lifecycle: Any) {
        registry.putIfAbsent(model, lifecycle)
    }
}

class CapacityHolder(capacity: Int, owner: Any)
