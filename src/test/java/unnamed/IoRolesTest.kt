/*
 * Exercises the app's I/O and coroutine helpers directly. ForwardingSource reads from streams into
 * SegmentBuffer, TimeoutSocketCloser and ConnectionCloser act on real loopback sockets, and
 * continuation classes resume with their results. Socket tests use connected(), which pairs a
 * client socket with its accepted peer. Waits are bounded by short timeouts and five-second limits
 * on futures.
 */
package unnamed

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InterruptedIOException
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketException
import java.net.SocketTimeoutException
import java.util.concurrent.Callable
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit.SECONDS
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.asCoroutineDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** I/O and coroutine library internals the app's Java files copy. */
class IoRolesTest {
    /**
     * Port 0 lets the system pick a free loopback port, and use() closes all three sockets even
     * when block throws.
     */
    private fun connected(block: (Socket, Socket) -> Unit) = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { server ->
        Socket(server.inetAddress, server.localPort).use { socket -> server.accept().use { block(socket, it) } }
    }

    @Test
    fun streamSourceFillsSegmentsAndStopsAtEnd() {
        // Kind 1 reads a plain stream; its 9000 bytes span two 8192-byte segments.
        val source = ForwardingSource(1, ByteArrayInputStream(ByteArray(9000) { it.toByte() }), IoTimeout())
        val sink = SegmentBuffer()
        // A byteCount of zero returns 0 without reading from the stream.
        assertEquals(0L, source.read(sink, 0))
        assertEquals(8000L, source.read(sink, 8000))
        // A read never crosses a segment boundary, so asking for 500 yields only the 192 bytes
        // left, since 8000 + 192 = 8192. The next read opens a second segment and gets the
        // remaining 808.
        assertEquals(192L, source.read(sink, 500))
        assertEquals(808L, source.read(sink, 8192))
        // An exhausted stream returns -1.
        assertEquals(-1L, source.read(sink, 8192))
        val tail = sink.head!!.next!!
        // The second segment starts at stream byte 8192, whose toByte value is 0.
        assertEquals(listOf(9000L, 8192, 808, 8192.toByte()), listOf(sink.size, sink.head!!.limit, tail.limit, tail.data[0]))
        assertEquals("byteCount < 0: -1", assertThrows(IllegalArgumentException::class.java) { source.read(sink, -1) }.message)
        val empty = SegmentBuffer()
        // An empty stream returns -1 without adding a segment, so head stays null.
        assertEquals(-1L, ForwardingSource(1, ByteArrayInputStream(ByteArray(0)), IoTimeout()).read(empty, 1))
        assertNull(empty.head)
    }

    @Test
    fun streamSourceChecksDeadlineFirstAndWrapsOnlyGetsocknameErrors() {
        val stream = ByteArrayInputStream(byteArrayOf(1))
        // A deadline that has already passed throws before the stream is touched, which leaves its
        // one byte unread.
        val late = IoTimeout().apply { deadlineNanoTime = System.nanoTime() - 1 }
        assertThrows(InterruptedIOException::class.java) { ForwardingSource(1, stream, late).read(SegmentBuffer(), 1) }
        assertEquals(1, stream.available())
        fun failing(message: String) = ForwardingSource(1, object : InputStream() {
            override fun read(): Int = throw AssertionError(message)
        }, IoTimeout())
        // Only an AssertionError with the message "getsockname failed" is wrapped in an
        // IOException with it as the cause; any other error propagates as it is.
        assertTrue(assertThrows(IOException::class.java) { failing("getsockname failed").read(SegmentBuffer(), 1) }.cause is AssertionError)
        assertThrows(AssertionError::class.java) { failing("other").read(SegmentBuffer(), 1) }
    }

    @Test
    fun timedSourceClosesSocketOnTimeoutAndWrapsTheError() = connected { socket, peer ->
        val closer = TimeoutSocketCloser(socket).apply { timeoutNanos = 200_000_000 }
        // Kind 0 wraps the socket source with the closer as its timeout, so a read that blocks
        // past 200 ms closes the socket.
        val source = ForwardingSource(0, closer, ForwardingSource(1, socket.getInputStream(), closer))
        peer.getOutputStream().write(byteArrayOf(1, 2))
        assertEquals(2L, source.read(SegmentBuffer(), 8192))
        // With no more data, the closer shuts the socket, and the blocked read's SocketException
        // is rethrown as a SocketTimeoutException with the message "timeout".
        val e = assertThrows(SocketTimeoutException::class.java) { source.read(SegmentBuffer(), 8192) }
        assertEquals("timeout", e.message)
        assertTrue(e.cause is SocketException && socket.isClosed)
        // A read that ends after the timeout fired fails too, without a cause.
        val slow = object : InputStream() {
            override fun read(): Int = 5.also { Thread.sleep(400) }
        }
        // A 50 ms timeout against a read that takes 400 ms.
        val late = TimeoutSocketCloser(Socket()).apply { timeoutNanos = 50_000_000 }
        assertNull(assertThrows(SocketTimeoutException::class.java) { ForwardingSource(0, late, ForwardingSource(1, slow, late)).read(SegmentBuffer(), 1) }.cause)
    }

    @Test
    fun timedOutSwallowsCloseFailuresButOtherAssertionErrors() {
        fun closing(error: Throwable) = TimeoutSocketCloser(object : Socket() {
            override fun close() {
                throw error
            }
        })
        // IOExceptions and "getsockname failed" assertions thrown by close are swallowed; any
        // other AssertionError escapes timedOut.
        closing(IOException("closed")).timedOut()
        closing(AssertionError("getsockname failed")).timedOut()
        assertThrows(AssertionError::class.java) { closing(AssertionError("other")).timedOut() }
    }

    @Test
    fun connectionCloserDisconnectsOnlyAnActiveSession() = connected { socket, peer ->
        val holder = ConnectionHolder(SocketConnection(socket))
        val closer = ConnectionCloser(holder)
        // Without an active session, closeIfConnected does nothing and the input stays open.
        closer.closeIfConnected()
        assertFalse(socket.isInputShutdown)
        holder.active.set(ActiveSession())
        // With a session set, the peer reads end of stream, but the socket stays open until
        // closeConnection.
        closer.closeIfConnected()
        assertEquals(-1, peer.getInputStream().read())
        assertFalse(socket.isClosed)
        closer.closeConnection()
        assertTrue(socket.isClosed)
    }

    @Test
    fun delayedCallResumesOnItsDispatcher() {
        val loop = Executors.newSingleThreadExecutor { Thread(it, "loop") }.asCoroutineDispatcher()
        val thread = CompletableFuture<String>()
        // The start time is now, so there is no wait. Although run() is called on the test thread,
        // the continuation resumes on the dispatcher's thread, which is named "loop".
        DelayedCall(loop, System.nanoTime(), PendingContinuation(Continuation(EmptyCoroutineContext) { thread.complete(Thread.currentThread().name) })).run()
        assertEquals("loop", thread.get(5, SECONDS))
        loop.close()
    }

    @Test
    fun continuationsReenterTheirFunctionWithTheResult() {
        val executed = CompletableFuture<Any?>()
        // execute returns COROUTINE_SUSPENDED at once and later resumes the Resumable with the
        // callable's result, 42.
        assertSame(COROUTINE_SUSPENDED, Suspender().execute(Callable { 42 }, Resumable { executed.complete(it) }))
        assertEquals(42, executed.get(5, SECONDS))
        var runs = 0
        val retried = CompletableFuture<Any?>()
        val completion = object : SuspendContinuation(null) {
            override fun resumeWith(result: Any?) = retried.complete(result)
        }
        // The callable fails twice, and Retrier(3) allows the third run, so the completion
        // receives "run 3".
        Retrier.retry(Retrier(3), Callable { if (++runs < 3) throw IOException() else "run $runs" }, 1L, completion)
        assertEquals("run 3", retried.get(5, SECONDS))
    }

    @Test
    fun cacheWriteSetsCurrentAndLatestButNotAfterFailure() {
        // The mapper turns a stored string into its length, so writing "abcd" sets both the
        // current and the latest value to 4.
        val store = CachedStore(4) { (it as String).length }
        assertSame(Unit, CacheWriteContinuation(store, "abcd", null).invoke(null))
        assertEquals(listOf(4, 4), listOf(store.holder.current.value, store.latest.value))
        // A failed result rethrows before anything is stored, so latest stays 4 rather than
        // becoming 2.
        assertThrows(IllegalStateException::class.java) { CacheWriteContinuation(store, "xy", null).runBody(ResultFailure(IllegalStateException())) }
        assertEquals(4, store.latest.value)
    }
}
