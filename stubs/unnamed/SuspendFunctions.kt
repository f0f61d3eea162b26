// Stand-in for coroutine internals: continuations of compiled suspend functions, the functions they resume, delayed resumption and a store written from a suspend lambda.
package unnamed

import java.util.concurrent.Callable
import kotlin.concurrent.thread
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow

/** resumeWith runs the next step of a suspended function with result: its value, or COROUTINE_SUSPENDED. */
fun interface Resumable {
    fun resumeWith(result: Any?): Any?
}

abstract class SuspendContinuation(@JvmField val completion: Resumable?) : Resumable {
    /** Resumes the function with result; the value or failure it ends with goes on to completion. */
    fun resumeAndComplete(result: Any?) {
        val outcome = try {
            resumeWith(result)
        } catch (e: Throwable) {
            ResultFailure(e)
        }
        if (outcome === COROUTINE_SUSPENDED) return
        val completion = completion
        // Each completion is resumed by recursion, one stack frame per level, while the Kotlin
        // runtime's continuations walk the chain in a loop.
        if (completion is SuspendContinuation) completion.resumeAndComplete(outcome) else completion?.resumeWith(outcome)
    }
}

/** Runs work on a new thread, then resumes continuation with its value or failure. */
private fun resumeAfter(continuation: SuspendContinuation, work: () -> Any?) {
    // The function and its completions then resume on this worker thread; a coroutine resumed by
    // kotlinx.coroutines goes back through its dispatcher instead.
    thread(isDaemon = true) {
        continuation.resumeAndComplete(
            try {
                work()
            } catch (e: Throwable) {
                ResultFailure(e)
            },
        )
    }
}

/** Compiled `suspend fun execute(task)`: runs the Callable task on a worker thread and returns its value. */
class Suspender {
    fun execute(task: Any?, completion: Resumable): Any? {
        val cont = if (completion is SuspendingContinuation && completion.label and Int.MIN_VALUE != 0) {
            completion.apply { label -= Int.MIN_VALUE }
        } else {
            SuspendingContinuation(this, completion)
        }
        if (cont.label == 0) {
            cont.label = 1
            resumeAfter(cont) { (task as Callable<*>).call() }
            return COROUTINE_SUSPENDED
        }
        ResultUtils.throwOnFailure(cont.result)
        return cont.result
    }
}

/** Runs a block up to [times] times while it fails. */
class Retrier(@JvmField val times: Int) {
    companion object {
        /**
         * Compiled `suspend fun retry(block, pauseMillis)`: runs the Callable block on a worker thread,
         * again after a pause when it fails, and returns its first value or throws its last failure.
         */
        @JvmStatic
        fun retry(owner: Retrier, block: Any?, pauseMillis: Any?, completion: SuspendContinuation): Any? {
            val cont = if (completion is RetryContinuation && completion.state and Int.MIN_VALUE != 0) {
                completion.apply { state -= Int.MIN_VALUE }
            } else {
                RetryContinuation(owner, completion)
            }
            if (cont.state == 0) {
                cont.state = 1
                resumeAfter(cont) {
                    var runs = 0
                    while (true) {
                        try {
                            return@resumeAfter (block as Callable<*>).call()
                        } catch (e: Exception) {
                            if (++runs >= owner.times) throw e
                            Thread.sleep(pauseMillis as Long)
                        }
                    }
                }
                return COROUTINE_SUSPENDED
            }
            ResultUtils.throwOnFailure(cont.result)
            return cont.result
        }
    }
}

/** A task an event loop runs once System.nanoTime() reaches time. */
abstract class DelayedTask(@JvmField val time: Long) : Runnable {
    override fun toString() = "Delayed[nanos=$time]"
}

/** A continuation waiting out a delay; [resumeOn] resumes it with Unit through dispatcher. */
class PendingContinuation(private val continuation: Continuation<Unit>) {
    fun resumeOn(dispatcher: CoroutineDispatcher) {
        dispatcher.dispatch(continuation.context, Runnable { continuation.resume(Unit) })
    }
}

/** Values computed from inputs, at most capacity kept for reuse; a write publishes one to holder.current and latest. */
class CachedStore(private val capacity: Int, private val transform: (Any?) -> Any?) {
    private val cache = LinkedHashMap<Any?, Any?>()

    @JvmField
    val holder = ValueHolder()

    @JvmField
    val latest = MutableStateFlow<Any?>(null)

    companion object {
        /** Makes room for one more value: at capacity the oldest goes. */
        @JvmStatic
        fun prepare(owner: CachedStore) {
            synchronized(owner.cache) {
                if (owner.cache.size >= owner.capacity) owner.cache.remove(owner.cache.keys.first())
            }
        }

        @JvmStatic
        fun compute(owner: CachedStore, input: Any?): Any? = synchronized(owner.cache) { owner.cache.getOrPut(input) { owner.transform(input) } }
    }
}

class ValueHolder {
    @JvmField
    val current = MutableStateFlow<Any?>(null)
}
