// Stand-in for the I/O library internals: sources, buffer segments and their pool, timeouts and the timeout watchdog.
package unnamed

import java.io.Closeable
import java.io.IOException
import java.io.InterruptedIOException
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

interface ByteSource : Closeable {
    val timeout: IoTimeout

    /** Moves up to byteCount bytes into sink; -1 at the end of the source. */
    @Throws(IOException::class)
    fun read(sink: SegmentBuffer, byteCount: Long): Long
}

/** A segment of a SegmentBuffer: data[pos until limit] is not consumed yet. Segments form a ring. */
class BufferSegment {
    @JvmField
    val data = ByteArray(SIZE)

    @JvmField
    var pos = 0

    @JvmField
    var limit = 0

    @JvmField
    var next: BufferSegment? = null

    @JvmField
    var prev: BufferSegment? = null

    /** Takes this segment out of its ring and returns the next one, or null when it was alone. */
    fun pop(): BufferSegment? {
        val result = next.takeIf { it !== this }
        prev!!.next = next
        next!!.prev = prev
        next = null
        prev = null
        return result
    }

    /** Puts segment after this one and returns it. */
    fun push(segment: BufferSegment): BufferSegment {
        segment.prev = this
        segment.next = next
        next!!.prev = segment
        next = segment
        return segment
    }

    companion object {
        const val SIZE = 8192
    }
}

/** Keeps a few unused segments for reuse. */
object SegmentPool {
    private val free = ArrayDeque<BufferSegment>()

    @Synchronized
    fun take(): BufferSegment = free.removeLastOrNull() ?: BufferSegment()

    @JvmStatic
    @Synchronized
    fun recycle(segment: BufferSegment) {
        if (free.size >= 8) return
        segment.pos = 0
        segment.limit = 0
        free.addLast(segment)
    }
}

/** How long an operation may wait (timeoutNanos, 0 for no limit) and when all work must end (deadlineNanoTime, null for never). */
open class IoTimeout {
    @JvmField
    var timeoutNanos = 0L

    @JvmField
    var deadlineNanoTime: Long? = null

    /**
     * Only the deadline is checked; Okio's throwIfReached also throws InterruptedIOException when
     * the current thread is interrupted.
     */
    @Throws(InterruptedIOException::class)
    fun throwIfReached() {
        val deadline = deadlineNanoTime ?: return
        if (System.nanoTime() - deadline >= 0) throw InterruptedIOException("deadline reached")
    }
}

/** Calls [timedOut] from a watchdog thread when the work between [enter] and [exit] outlasts timeoutNanos. */
abstract class TimeoutWatcher : IoTimeout() {
    @Volatile
    private var pending: ScheduledFuture<*>? = null

    /**
     * Schedules only for a nonzero timeout, so a deadline alone never leads to timedOut here,
     * unlike Okio's AsyncTimeout, which also watches the deadline.
     */
    fun enter() {
        if (timeoutNanos != 0L) pending = watchdog.schedule(::timedOut, timeoutNanos, TimeUnit.NANOSECONDS)
    }

    /** True when the timeout elapsed since [enter]; a second call returns false. */
    fun exit(): Boolean {
        val task = pending ?: return false
        pending = null
        return !task.cancel(false)
    }

    abstract fun timedOut()

    private companion object {
        val watchdog = ScheduledThreadPoolExecutor(1, NamedThreadFactory("Watchdog", true)).apply { removeOnCancelPolicy = true }
    }
}

object LogHolder {
    @JvmField
    val logger: java.util.logging.Logger = java.util.logging.Logger.getLogger("unnamed.io")
}

object IoErrors {
    /** Android's sockets throw an AssertionError when getsockname fails, where an IOException is meant. */
    @JvmStatic
    fun isAndroidGetsocknameError(e: AssertionError): Boolean = e.message?.contains("getsockname failed") == true
}
