// Stand-in for the small coroutine collaborators of the suspend lambdas: actions, fling and pager targets, sessions, tasks, the composition runner.
package unnamed

import android.view.View
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow

fun interface SuspendAction {
    suspend fun run()
}

/** A fling's velocity, x in the high and y in the low 32 bits, and whether it runs against the content. */
class FlingState(val offset: Long, val reversed: Boolean)

/** Moves content by x/y deltas packed like FlingState.offset and keeps the total. */
class Scroller {
    var scrolledX = 0f
        private set
    var scrolledY = 0f
        private set

    /** [animated] scrolls are not modelled: every delta is applied at once. */
    suspend fun scrollBy(delta: Long, animated: Boolean) {
        scrolledX += Float.fromBits((delta shr 32).toInt())
        scrolledY += Float.fromBits(delta.toInt())
    }
}

class DragTarget(val scroller: Scroller)

class EditorPager(val animator: Animator)

class Session {
    var isFinished = false
        private set

    fun finish() {
        isFinished = true
    }
}

typealias Step = kotlinx.coroutines.CompletableJob

/** Takes one value for whoever awaits [result]. */
class Task {
    val result = CompletableDeferred<Any?>()

    suspend fun submit(value: Any?) {
        result.complete(value)
    }
}

class CompositionRunner {
    enum class State { Idle, ShutDown }

    /**
     * Nothing here moves it from Idle, while the runtime's recomposer also passes through states
     * such as PendingWork and ShuttingDown.
     */
    val state = MutableStateFlow(State.Idle)
}

/** The runner a view's composition-context tag points at. */
fun View.taggedRunner(): Any? = getTag(2131230787)
