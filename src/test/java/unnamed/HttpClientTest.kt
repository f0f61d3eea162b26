package unnamed

import com.sun.net.httpserver.HttpServer
import java.io.IOException
import java.io.InterruptedIOException
import java.net.InetSocketAddress
import java.util.ArrayDeque
import java.util.concurrent.CompletableFuture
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
        val started = ArrayList<AsyncCall>()
        var reject = false

        override fun execute(command: Runnable) {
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

    private fun call(url: String) = NetCall(client, NetRequestBuilder(5).url(url).method("GET", null).build())

    /** Reads a body as the update check does. */
    private fun text(response: NetResponse): String = response.use {
        val body = it.body()
        val charset = body.contentType?.charset(CharsetDefaults.DEFAULT) ?: CharsetDefaults.DEFAULT
        body.source.readString(body.source.buffer, TextDecoding.detectCharset(body.source, charset))
    }

    @Test
    fun executeAndEnqueueReadAnswersOfLocalServer() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val (type, bytes) = when (exchange.requestURI.path) {
                "/latin" -> "text/plain; charset=ISO-8859-1" to "café".toByteArray(Charsets.ISO_8859_1)
                "/bom" -> "application/json; charset=utf-8" to byteArrayOf(-1, -2) + "żółw".toByteArray(Charsets.UTF_16LE)
                else -> "text/plain" to "brak".toByteArray()
            }
            exchange.responseHeaders.add("Content-Type", type)
            exchange.sendResponseHeaders(if (type == "text/plain") 404 else 200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        try {
            val base = "http://127.0.0.1:" + server.address.port
            assertEquals("café", text(call("$base/latin").execute()))
            val missing = call("$base/none").execute()
            assertEquals(404, missing.code)
            assertEquals("brak", text(missing))
            val answer = CompletableFuture<String>()
            call("$base/bom").enqueue(object : NetCallback {
                override fun onFailure(call: NetCall, e: IOException) {
                    answer.completeExceptionally(e)
                }

                override fun onResponse(call: NetCall, response: NetResponse) {
                    answer.complete(text(response))
                }
            })
            assertEquals("żółw", answer.get(10, TimeUnit.SECONDS))
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun dispatcherHoldsCallsOverLimitsAndFinishedPromotesNext() {
        val executor = HoldingExecutor()
        client.dispatcher.source = executor
        repeat(6) { call("http://a.test/$it").enqueue(callback) }
        assertEquals(5, executor.started.size)
        repeat(59) { call("http://h$it.test/").enqueue(callback) }
        call("http://z.test/").enqueue(callback)
        assertEquals(64, executor.started.size)
        // A freed a.test slot admits the sixth a.test call; z.test still waits for the total limit.
        client.dispatcher.finished(executor.started[0])
        assertEquals(listOf(65, "a.test"), listOf(executor.started.size, executor.started.last().host))
        client.dispatcher.finished(executor.started[5])
        assertEquals("z.test", executor.started.last().host)
        val error = assertThrows(AssertionError::class.java) { client.dispatcher.finished(executor.started[0]) }
        assertEquals("Call wasn't in-flight!", error.message)
    }

    @Test
    fun rejectedCallFailsWithInterruptedIOExceptionAndFreesItsSlots() {
        val executor = HoldingExecutor()
        client.dispatcher.source = executor
        repeat(6) { call("http://a.test/$it").enqueue(callback) }
        executor.reject = true
        client.dispatcher.finished(executor.started[0])
        assertTrue(failures.single() is InterruptedIOException)
        assertEquals(4, (client.dispatcher.state as ArrayDeque<*>).size)
        executor.reject = false
        call("http://a.test/7").enqueue(callback)
        assertEquals(6, executor.started.size)
    }
}
