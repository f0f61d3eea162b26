// Stand-in for the billing library's logging transport and log helper, and the retry timer's delay collaborators.
package unnamed

import android.util.Log
import com.android.billingclient.api.BillingResult

enum class LogLevel { DEFAULT }

class LogEvent(val payload: BillingResult, level: LogLevel)

/** The transport that sends log events. */
fun interface EventSink {
    fun a(event: LogEvent)
}

object Log2 {
    @JvmStatic
    fun h(tag: String, message: String) {
        Log.w(tag, message)
    }
}

interface TimeSource {
    fun computeDelay(i: Int, l: Long, l1: Long): Long

    suspend fun awaitDelay(l: Long, i: Long): Any?
}

/** A backoff that multiplies waits by [factor]; a factor of 0 turns it off. */
class Backoff(private val factor: Long) {
    fun b() = factor == 0L

    fun e(millis: Long) = millis * factor
}

class Wait(val a: Long)

/** Retry timing: a backoff, whether waits are skipped ([i]), and conversions between ns and ms. */
class BillingState(val a: Backoff, val i: Boolean) {
    fun g(nanos: Long) = nanos / 1_000_000L

    /** Clamps to 0 .. 1 hour in ms. */
    fun d(millis: Long) = millis.coerceIn(0L, 3_600_000L)

    fun h(millis: Long) = millis * 1_000_000L

    /** The backoff wait after [elapsed] ms. */
    fun a(elapsed: Long) = Wait(d(a.e(elapsed)))
}

data class Duration(val millis: Long) {
    companion object {
        fun d(first: Long, second: Long) = first + second
    }
}
