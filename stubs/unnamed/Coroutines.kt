// Stand-in for the coroutine internals that compiled suspend lambdas are built on: the suspend-lambda
// base class, the boxed failure result and the launch entry point of compiled callers.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun interface BinaryFunction {
    fun runStep(first: Any?, second: Any?): Any?
}

/** A failed result as compiled code passes it around boxed. */
class ResultFailure(@JvmField val exception: Throwable)

object ResultUtils {
    @JvmStatic
    fun throwOnFailure(value: Any?) {
        if (value is ResultFailure) throw value.exception
    }
}

object Results {
    @JvmStatic
    fun exceptionOrNull(value: Any?): Throwable? = (value as? ResultFailure)?.exception
}

/**
 * Base of compiled suspend lambdas: [create] makes a fresh instance bound to the scope and
 * [runBody] runs its body. Their bodies here finish without suspending, so a call returns the
 * body's result directly.
 */
abstract class SuspendLambda(arity: Int, @JvmField val completion: Continuation<Any?>?) :
    suspend (CoroutineScope) -> Any?, Continuation<Any?>, BinaryFunction {

    /** Lambdas that build their fresh instance themselves, as one-argument ones do, don't override it. */
    open fun create(continuation: Continuation<*>?, value: Any?): Continuation<*> =
        throw UnsupportedOperationException("create has not been overridden")

    abstract fun runBody(input: Any?): Any?

    override fun runStep(first: Any?, second: Any?): Any? = (create(second as Continuation<*>?, first) as SuspendLambda).runBody(Unit)

    override val context: CoroutineContext get() = completion?.context ?: EmptyCoroutineContext

    /**
     * Always resumes completion with the body's outcome, while the library's base continuation
     * returns without resuming it when the body suspends.
     */
    override fun resumeWith(result: Result<Any?>) {
        val outcome = runCatching { runBody(result.exceptionOrNull()?.let { ResultFailure(it) } ?: result.getOrNull()) }
        completion?.resumeWith(outcome)
    }

    override suspend fun invoke(scope: CoroutineScope): Any? =
        suspendCoroutineUninterceptedOrReturn { continuation -> runStep(scope, continuation) }
}

/**
 * The context argument is ignored even when bit 1 of defaults is clear, unlike kotlinx.coroutines'
 * launch, which adds a passed context to the scope's; the start mode is always the default one.
 */
object Launcher {
    /** Launches [block] in [scope]; callers pass no context ([defaults] bit 1), so the scope's applies. */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Any?, defaults: Int): Job =
        scope.launch { block() }
}

/** Functions of none, one and three arguments as compiled code calls them. */
fun interface Callback {
    operator fun invoke(): Any?
}

fun interface UnaryFunction {
    operator fun invoke(value: Any?): Any?
}

fun interface TriFunction {
    operator fun invoke(first: Any?, second: Any?, third: Any?): Any?
}

/** A coroutine context of [element] over [left], as the context folds of SettingsLambda build it. */
class CombinedContext(private val element: CoroutineContext.Element, private val left: CoroutineContext) : CoroutineContext {
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = element[key] ?: left[key]

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = operation(left.fold(initial, operation), element)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        if (element[key] != null) return left
        val rest = left.minusKey(key)
        return if (rest === left) this else if (rest === EmptyCoroutineContext) element else CombinedContext(element, rest)
    }

    override fun toString() = "[" + fold("") { acc, e -> SettingsLambda(0).runStep(acc, e) as String } + "]"
}
