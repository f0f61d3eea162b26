// Stand-in for the UI runtime's observable state holders and effects.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

interface ReadableValue<T> {
    val value: T
}

/** Observable state: a change asks every live composition for a new one. */
class MutableValue<T>(initial: T) : ReadableValue<T> {
    /** A state with a mutation policy; here every state compares its values by equality. */
    constructor(initial: T, policy: Any?) : this(initial)

    override var value: T = initial
        set(new) {
            if (field != new) {
                field = new
                Composer.invalidateAll()
            }
        }
}

/** A remembered state that follows a flow while its slot lives. */
private class FlowValue(val flow: StateFlow<*>) : Forgettable {
    val state = MutableValue<Any?>(flow.value)
    private val job: Job = MainScope().launch { flow.collect { state.value = it } }
    override fun forget() = job.cancel()
}

object StateCollectors {
    @JvmStatic
    fun collectAsState(flow: StateFlow<*>, composer: Composer): MutableValue<Any?> {
        var holder = composer.rememberedValue()
        if (holder !is FlowValue || holder.flow !== flow) {
            holder = FlowValue(flow)
            composer.updateRememberedValue(holder)
        }
        return holder.state
    }
}

/** A coroutine scope that ends when its composition forgets it. */
private class CompositionScope : CoroutineScope by MainScope(), Forgettable {
    override fun forget() = cancel()
}

/** An effect's job, or its disposal, kept with the keys it ran for; forgetting it ends it. */
private class KeyedEffect(val keys: List<Any?>, val end: () -> Unit) : Forgettable {
    override fun forget() = end()
}

object Effects {
    @JvmStatic
    fun rememberCoroutineScope(composer: Composer): CoroutineScope = composer.remember { CompositionScope() }

    /** Runs [block] in a coroutine when first composed and again when [key] changes; leaving cancels it. */
    @JvmStatic
    fun launchedEffect(block: suspend CoroutineScope.() -> Unit, composer: Composer, key: Any?) =
        keyed(listOf(key), composer) { MainScope().launch { block() }.let { job -> { job.cancel() } } }

    /** Calls [effect] when first composed and when [keys] change; what it returns is called when it ends. */
    @JvmStatic
    fun launch(keys: Array<Any?>, effect: UnaryFunction, composer: Composer) =
        keyed(keys.toList(), composer) { (effect(null) as? Callback).let { end -> { end?.invoke() } } }

    /** Calls [onEnd] when [value] leaves the composition or is replaced. */
    @JvmStatic
    fun observe(value: Any?, onEnd: Callback, composer: Composer) = keyed(listOf(value), composer) { { onEnd() } }

    private fun keyed(keys: List<Any?>, composer: Composer, start: () -> () -> Unit) {
        val old = composer.rememberedValue()
        // The effect starts here, during composition. The runtime starts an effect only once the
        // composition that remembers it is applied, and never for an abandoned one.
        if (old !is KeyedEffect || old.keys != keys) composer.updateRememberedValue(KeyedEffect(keys, start()))
    }
}

object Saveables {
    @JvmStatic
    fun rememberSaveable(keys: Array<Any?>, init: Callback, composer: Composer): Any? = composer.remember { init.invoke() }
}
