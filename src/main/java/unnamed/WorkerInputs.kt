/*
 * Plain holders and small suspend blocks used by SuspendWorker's early modes. Status.withStatus
 * and Periods.wrap ignore their first argument and build a fresh object, and neither Status nor
 * Periods stores what it is given. Each of the two suspend lambdas ignores its scope, completion
 * and kind and makes one call: PurchaseSync syncs entitlements, and SlotCleanupBlock disposes its
 * handle. Logger.error only writes one error line to the Android log.
 */
package unnamed

import android.util.Log
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// Inputs of SuspendWorker's modes 0 to 3. Nothing in the app starts those modes; these hold what
// their bodies read and write.

/** Mode 0's request: a label, a mode that sets the status, a region. */
class PasswordRequest(@JvmField val label: String?, @JvmField val mode: Mode?, @JvmField val region: String?)

enum class Mode { FIRST, SECOND, THIRD }

class Status(code: Int) {
    companion object {
        @JvmStatic
        fun withStatus(status: Status, code: Int) = Status(code)
    }
}

class Plan

/** Details that mode 0 rebuilds from a [PasswordRequest]. */
class AccountDetails(
    @JvmField val status: Status,
    @JvmField val label: String,
    @JvmField val region: String?,
    @JvmField val plan: Plan?,
    @JvmField val items: List<Any?>,
    @JvmField val token: String?,
) {
    /**
     * A label-only account gets status code 0, no region, plan or token, and an empty item list.
     */
    constructor(label: String) : this(Status(0), label, null, null, emptyList(), null)
}

class PeriodInfo

class Periods(info: PeriodInfo) {
    companion object {
        @JvmStatic
        fun wrap(info: PeriodInfo) = Periods(info)
    }
}

/** Mode 0's follow-up: assigns the store's purchases to the account. */
class PurchaseSync(private val store: EntitlementsStore, completion: Continuation<*>?, kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope is unused, so the sync runs in whatever coroutine invokes this block.
        store.syncEntitlements()
    }
}

/** Mode 1's slot: the pending handle or the cleanup job that replaced it. */
class ResultSlot {
    /**
     * Starts empty; AtomicReference lets the pending handle and the cleanup job replace each other
     * atomically across threads.
     */
    @JvmField
    val pending = AtomicReference<Any?>(null)
}

/**
 * Declared as a fun interface so that a lambda can serve as a Handle.
 */
fun interface Handle {
    fun dispose()
}

/** Disposes the handle taken out of the slot. */
class SlotCleanupBlock(private val block: Handle?, slot: ResultSlot, completion: Continuation<*>?, kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null handle is skipped, and the slot passed to the constructor is not kept.
        block?.dispose()
    }
}

/** Mode 2's bytes to write. */
class FileChunk(@JvmField val data: ByteArray)

class Logger(kind: Int) {
    companion object {
        /** An enum value no branch handles. */
        @JvmStatic
        fun error() {
            // Logs at error level under the tag "Logger"; the kind passed to the constructor plays
            // no part.
            Log.e("Logger", "Nieobs\u0142ugiwana warto\u015b\u0107")
        }
    }
}
