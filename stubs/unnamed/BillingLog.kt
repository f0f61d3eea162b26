// Stand-in for the billing library's logging transport, and the retry timer's delay collaborators.
package unnamed

import com.android.billingclient.api.BillingResult

enum class LogLevel { DEFAULT }

class LogEvent(val payload: BillingResult, level: LogLevel)

/** The transport that sends log events. */
fun interface EventSink {
    fun send(event: LogEvent)
}

interface TimeSource {
    fun computeDelay(i: Int, l: Long, elapsedNanos: Long): Long

    suspend fun awaitDelay(l: Long, elapsedMillis: Long): Any?
}

/** A backoff that multiplies waits by [factor]; a factor of 0 turns it off. */
class Backoff(private val factor: Long) {
    fun isOff() = factor == 0L

    fun scale(millis: Long) = millis * factor
}

class Wait(val millis: Long)

/** Retry timing: a backoff, whether waits are skipped, and conversions between ns and ms. */
class BillingState(val backoff: Backoff, val skipWaits: Boolean) {
    fun nanosToMillis(nanos: Long) = nanos / 1_000_000L

    /** Clamps to 0 .. 1 hour in ms. */
    fun clampMillis(millis: Long) = millis.coerceIn(0L, 3_600_000L)

    fun millisToNanos(millis: Long) = millis * 1_000_000L

    /** The backoff wait after [elapsed] ms. */
    fun backoffWait(elapsed: Long) = Wait(clampMillis(backoff.scale(elapsed)))
}

data class Duration(val millis: Long) {
    companion object {
        fun sum(first: Long, second: Long) = first + second
    }
}
