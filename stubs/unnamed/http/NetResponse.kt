// Stand-in for the HTTP client library internals: responses, bodies and their byte input.
package unnamed

import java.io.Closeable
import java.io.InputStream
import java.net.HttpURLConnection
import java.nio.charset.Charset

class NetResponse(@JvmField val code: Int, private val connection: HttpURLConnection, private val body: NetBody) : Closeable {
    fun header(name: String): String? = connection.getHeaderField(name)

    fun body(): NetBody = body

    override fun close() {
        body.source.close()
    }
}

class NetBody(@JvmField val source: ByteInput, @JvmField val contentType: NetContentType?)

class NetContentType private constructor(private val charsetName: String?) {
    /** The charset parameter, or defaultValue when there is none or it is unknown. */
    fun charset(defaultValue: Charset?): Charset? = try {
        if (charsetName == null) defaultValue else Charset.forName(charsetName)
    } catch (e: IllegalArgumentException) {
        defaultValue
    }

    companion object {
        /** "text/plain; charset=\"utf-8\"" has charset utf-8. A value without type/subtype is no content type. */
        fun parse(value: String?): NetContentType? {
            if (value == null || '/' !in value.substringBefore(';')) return null
            val charset = value.split(';').drop(1).map { it.trim() }
                .firstOrNull { it.startsWith("charset=", ignoreCase = true) }
            return NetContentType(charset?.substring(8)?.trim('"'))
        }
    }
}

/** Bytes read ahead from a stream: data[start until end] is not consumed yet. */
class ByteBuf {
    @JvmField
    var data = ByteArray(8192)

    @JvmField
    var start = 0

    @JvmField
    var end = 0
}

class ByteInput(private val stream: InputStream) : Closeable {
    @JvmField
    val buffer = ByteBuf()

    /** Reads once more from the stream into buffer; false at the end of the stream. */
    private fun fill(buffer: ByteBuf): Boolean {
        if (buffer.end == buffer.data.size) {
            buffer.data = buffer.data.copyOf(buffer.data.size * 2)
        }
        val count = stream.read(buffer.data, buffer.end, buffer.data.size - buffer.end)
        if (count < 0) return false
        buffer.end += count
        return true
    }

    /** Buffers at least byteCount bytes, unless the stream ends first. */
    fun request(byteCount: Int): Boolean {
        while (buffer.end - buffer.start < byteCount) {
            if (!fill(buffer)) return false
        }
        return true
    }

    /** Reads the rest of the stream into buffer and decodes all that buffer holds. */
    fun readString(buffer: ByteBuf, charset: Charset): String {
        while (fill(buffer)) {
        }
        val text = String(buffer.data, buffer.start, buffer.end - buffer.start, charset)
        buffer.start = 0
        buffer.end = 0
        return text
    }

    override fun close() {
        stream.close()
    }
}

object TextDecoding {
    /** A leading byte-order mark is consumed and names the charset; without one, charset is kept. */
    @JvmStatic
    fun detectCharset(source: ByteInput, charset: Charset): Charset {
        source.request(4)
        val buffer = source.buffer
        fun starts(vararg mark: Int) = buffer.end - buffer.start >= mark.size &&
            mark.indices.all { buffer.data[buffer.start + it] == mark[it].toByte() }
        // UTF-32LE before UTF-16LE: its mark begins with the UTF-16LE one.
        val (length, found) = when {
            starts(0xEF, 0xBB, 0xBF) -> 3 to Charsets.UTF_8
            starts(0x00, 0x00, 0xFE, 0xFF) -> 4 to Charset.forName("UTF-32BE")
            starts(0xFF, 0xFE, 0x00, 0x00) -> 4 to Charset.forName("UTF-32LE")
            starts(0xFE, 0xFF) -> 2 to Charsets.UTF_16BE
            starts(0xFF, 0xFE) -> 2 to Charsets.UTF_16LE
            else -> return charset
        }
        buffer.start += length
        return found
    }
}

object CharsetDefaults {
    @JvmField
    val DEFAULT: Charset = Charsets.UTF_8
}

object Closeables {
    /** Closes closeable; with a cause, a failure to close is added to it as suppressed. */
    @JvmStatic
    fun closeFinally(closeable: Closeable?, cause: Throwable?) {
        if (closeable == null) return
        if (cause == null) {
            closeable.close()
            return
        }
        try {
            closeable.close()
        } catch (e: Throwable) {
            cause.addSuppressed(e)
        }
    }
}
