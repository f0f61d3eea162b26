/*
 * Tests NetClient's dispatcher by swapping its executor for one that records calls, or refuses
 * them, instead of running them. With calls held in flight, the tests count admissions under the
 * per-host and total limits. They also check that finished() promotes waiting calls, and that a
 * refused call fails through the callback and gives up its place.
 */
package unnamed

import java.io.IOException
import java.io.InterruptedIOException
import java.util.ArrayDeque
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class HttpClientTest {
    /** Records the calls the dispatcher hands over instead of running them; can refuse them. */
    class HoldingExecutor : ThreadPoolExecutor(0, 1, 1L, TimeUnit.SECONDS, SynchronousQueue()) {
        /**
         * Holds calls in the order they were handed over, so index 0 is the oldest a.test call.
         */
        val started = ArrayList<AsyncCall>()
        var reject = false

        override fun execute(command: Runnable) {
            // Throwing RejectedExecutionException is how refusal reaches the dispatcher; the cast
            // fails if anything other than an AsyncCall is handed over.
            if (reject) throw RejectedExecutionException()
            started.add(command as AsyncCall)
        }
    }

    private val client = NetClient()
    private val failures = ArrayList<IOException>()
    private val callback = object : NetCallback {
        override fun onFailure(call: NetCall, e: IOException) {
            failures.add(e)
        }

        override fun onResponse(call: NetCall, response: NetResponse) {}
    }

    /**
     * Builds a fresh GET with no body for each URL; enqueue passes the call to the client's
     * dispatcher.
     */
    private fun call(url: String) = NetCall(client, NetRequestBuilder(5).url(url).method("GET", null).build())

    @Test
    fun dispatcherHoldsCallsOverLimitsAndFinishedPromotesNext() {
        val executor = HoldingExecutor()
        client.dispatcher.source = executor
        repeat(6) { call("http://a.test/$it").enqueue(callback) }
        // Only five of the six a.test calls start, because five per host is the limit; the sixth
        // waits.
        assertEquals(5, executor.started.size)
        repeat(59) { call("http://h$it.test/").enqueue(callback) }
        call("http://z.test/").enqueue(callback)
        // 59 calls to distinct hosts bring the total to 64, the overall limit, so the z.test call
        // waits as well.
        assertEquals(64, executor.started.size)
        // A freed a.test slot admits the sixth a.test call; z.test still waits for the total limit.
        client.dispatcher.finished(executor.started[0])
        assertEquals(listOf(65, "a.test"), listOf(executor.started.size, executor.started.last().host))
        // Finishing a call to another host frees room in the total, which admits the z.test call.
        client.dispatcher.finished(executor.started[5])
        assertEquals("z.test", executor.started.last().host)
        // A second finish of the same call fails, because that call is no longer in flight.
        val error = assertThrows(AssertionError::class.java) { client.dispatcher.finished(executor.started[0]) }
        assertEquals("Call wasn't in-flight!", error.message)
    }

    @Test
    fun rejectedCallFailsWithInterruptedIOExceptionAndFreesItsSlots() {
        val executor = HoldingExecutor()
        client.dispatcher.source = executor
        repeat(6) { call("http://a.test/$it").enqueue(callback) }
        executor.reject = true
        // The freed a.test slot promotes the waiting sixth call, and the executor's refusal fails
        // that call through the callback.
        client.dispatcher.finished(executor.started[0])
        assertTrue(failures.single() is InterruptedIOException)
        // Four calls stay in flight, because both the finished call and the refused call have left
        // the deque.
        assertEquals(4, (client.dispatcher.state as ArrayDeque<*>).size)
        executor.reject = false
        // With the executor accepting again and room free, a new a.test call starts at once,
        // bringing the count to six.
        call("http://a.test/7").enqueue(callback)
        assertEquals(6, executor.started.size)
    }
}
