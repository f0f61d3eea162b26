package unnamed

import com.android.billingclient.api.BillingResult

class BillingRetryTimer(
    var delegate: Any? = null,
    var initialized: Boolean = false
) : TimeSource {

    fun logResult(v: BillingResult) {
        // When the flag is set, logging is skipped
        if (initialized) {
            Log2.h("BillingLogger", "Skipping logging since initialization failed.")
            return
        }
        // Any throwable, including a failed cast of delegate, is only logged and never rethrown.
        try {
            (delegate as EventSink).a(LogEvent(v, LogLevel.DEFAULT))
        } catch (e: Throwable) {
            Log2.h("BillingLogger", "logging failed.")
        }
    }

    override fun computeDelay(i: Int, l: Long, l1: Long): Long {
        // The delay is 0 unless the flag is set and self.a.b() is false; a delegate of another
        // type throws here.
        if (initialized) {
            val self = delegate as BillingState

            val result = if (!self.a.b()) {
                self.h(self.d(self.a.e(self.d(self.g(l1)))))
            } else {
                0L
            }

            return result
        }

        return 0L
    }

    override suspend fun awaitDelay(l: Long, i: Long): Any? {
        // Returns Duration(0L) unless the flag is set.
        if (initialized) {

            val self = delegate as BillingState

            val result = Duration.d(
                i,
                if (!self.i) self.a(i).a else 0L
            )

            return Duration(result)
        }

        return Duration(0L)
    }

}
