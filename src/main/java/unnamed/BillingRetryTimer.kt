/*
 * Wraps an untyped delegate whose expected type depends on the initialized flag, so the delegate
 * and the flag must agree before any call. With the flag false, results are sent to the delegate
 * as an EventSink and both delay methods return zero. With it true, logging is skipped and the
 * delegate is cast to BillingState to work out backoff delays.
 */
package unnamed

import android.util.Log
import com.android.billingclient.api.BillingResult

class BillingRetryTimer(
    var delegate: Any? = null,
    var initialized: Boolean = false
) : TimeSource {

    fun logResult(result: BillingResult) {
        // When the flag is set, logging is skipped
        if (initialized) {
            Log.w("BillingLogger", "Skipping logging since initialization failed.")
            return
        }
        try {
            (delegate as EventSink).send(LogEvent(result, LogLevel.DEFAULT))
        } catch (e: Throwable) {
            Log.w("BillingLogger", "logging failed.")
        }
    }

    override fun computeDelay(i: Int, l: Long, elapsedNanos: Long): Long {
        // The delay is 0 unless the flag is set and the backoff is on; a delegate of another
        // type throws here.
        if (initialized) {
            val timing = delegate as BillingState

            val result = if (!timing.backoff.isOff()) {
                // Elapsed nanos become millis and are clamped, then scaled by the backoff, clamped
                // again and turned back into nanos.
                timing.millisToNanos(timing.clampMillis(timing.backoff.scale(timing.clampMillis(timing.nanosToMillis(elapsedNanos)))))
            } else {
                0L
            }

            return result
        }

        return 0L
    }

    override suspend fun awaitDelay(l: Long, elapsedMillis: Long): Any? {
        if (initialized) {

            val timing = delegate as BillingState

            // Combines elapsedMillis with the backoff wait, which counts as 0 when skipWaits is
            // set.
            val result = Duration.sum(
                elapsedMillis,
                if (!timing.skipWaits) timing.backoffWait(elapsedMillis).millis else 0L
            )

            return Duration(result)
        }

        return Duration(0L)
    }

}
