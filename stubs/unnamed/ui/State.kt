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
private class CompositionScope(scope: CoroutineScope = MainScope()) : CoroutineScope by scope, Forgettable {
    override fun forget() = cancel()
}

object Effects {
    @JvmStatic
    fun rememberCoroutineScope(composer: Composer): CoroutineScope = composer.remember { CompositionScope() }
}

object Saveables {
    @JvmStatic
    fun rememberSaveable(keys: Array<Any?>, init: Callback, composer: Composer): Any? = composer.remember { init.invoke() }
}
