// Stand-in for the HTTP client library internals: client, requests and calls over HttpURLConnection.
package unnamed

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayDeque
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class NetClient {
    @JvmField
    val dispatcher: ScanUploader = ScanUploader(0)

    @JvmField
    val connectTimeoutMillis = 10000

    @JvmField
    val readTimeoutMillis = 30000
}

class NetRequestBody(val contentType: String, val bytes: ByteArray)

class NetRequest(val url: URL, val method: String, val headers: List<Pair<String, String>>, val body: NetRequestBody?)

/** The kind only tells the caller's variants apart; every kind builds the same request. */
class NetRequestBuilder(kind: Int) {
    private var url: String? = null
    private var method = "GET"
    private var body: NetRequestBody? = null
    private val headers = ArrayList<Pair<String, String>>()

    fun url(url: String): NetRequestBuilder = apply { this.url = url }

    fun header(name: String, value: String): NetRequestBuilder = apply { headers.add(name to value) }

    fun method(method: String, body: NetRequestBody?): NetRequestBuilder = apply {
        this.method = method
        this.body = body
    }

    fun build(): NetRequest = NetRequest(URL(checkNotNull(url) { "url == null" }), method, ArrayList(headers), body)
}

interface NetCallback {
    fun onFailure(call: NetCall, e: IOException)

    fun onResponse(call: NetCall, response: NetResponse)
}

class NetCall(@JvmField val client: NetClient, val request: NetRequest) {
    @Volatile
    private var connection: HttpURLConnection? = null

    /** Runs the call on this thread, counted among the dispatcher's running sync calls. */
    @Throws(IOException::class)
    fun execute(): NetResponse {
        // A call can be executed or enqueued again here; the library's call allows one run and
        // throws IllegalStateException on a second.
        val dispatcher = this.client.dispatcher
        synchronized(dispatcher) { (dispatcher.listeners as ArrayDeque<Any?>).add(this) }
        try {
            return getResponse()
        } finally {
            dispatcher.finishCall(dispatcher.listeners as ArrayDeque<Any?>, this)
        }
    }

    fun enqueue(callback: NetCallback) {
        val dispatcher = this.client.dispatcher
        val asyncCall = AsyncCall(this, callback)
        synchronized(dispatcher) {
            // Calls to one host share one counter, so the per-host limit counts them together.
            val sameHost = ((dispatcher.state as ArrayDeque<AsyncCall>) + (dispatcher.queue as ArrayDeque<AsyncCall>))
                .firstOrNull { it.host == asyncCall.host }
            if (sameHost != null) {
                asyncCall.callsPerHost = sameHost.callsPerHost
            }
            (dispatcher.queue as ArrayDeque<AsyncCall>).add(asyncCall)
        }
        dispatcher.promoteReadyCalls()
    }

    /** The call makes no more exchanges: its connection, if any, is dropped. */
    fun noMoreExchanges(e: IOException): IOException {
        connection?.disconnect()
        return e
    }

    /** Non-2xx answers are responses too; their body is the error stream. */
    fun getResponse(): NetResponse {
        val conn = this.request.url.openConnection() as HttpURLConnection
        connection = conn
        conn.connectTimeout = this.client.connectTimeoutMillis
        conn.readTimeout = this.client.readTimeoutMillis
        conn.requestMethod = this.request.method
        for ((name, value) in this.request.headers) {
            conn.addRequestProperty(name, value)
        }
        val body = this.request.body
        if (body != null) {
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", body.contentType)
            conn.outputStream.use { it.write(body.bytes) }
        }
        val code = conn.responseCode
        val stream = (if (code >= 400) conn.errorStream else conn.inputStream) ?: ByteArray(0).inputStream()
        return NetResponse(code, conn, NetBody(ByteInput(stream), NetContentType.parse(conn.contentType)))
    }
}

/** An enqueued call. The dispatcher runs it on its executor; it then tells the dispatcher it finished. */
class AsyncCall(@JvmField val call: NetCall, @JvmField val responseCallback: NetCallback) : Runnable {
    @Volatile
    var callsPerHost = AtomicInteger(0)

    val host: String get() = this.call.request.url.host

    override fun run() {
        try {
            // Only an IOException reaches onFailure here. Any other exception, from the request or
            // from a callback, leaves run after the dispatcher is told. The library's async call
            // also reports a non-IO failure to onFailure before rethrowing it.
            val response = try {
                this.call.getResponse()
            } catch (e: IOException) {
                this.responseCallback.onFailure(this.call, e)
                return
            }
            this.responseCallback.onResponse(this.call, response)
        } finally {
            this.call.client.dispatcher.finished(this)
        }
    }
}

object HttpUtil {
    const val clientName = "NetClient"
}

class NamedThreadFactory(private val name: String, private val daemon: Boolean) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread = Thread(runnable, name).also { it.isDaemon = daemon }
}
