// Stand-in for the HTTP client library internals: responses, bodies and their byte input.
package unnamed

import java.io.ByteArrayOutputStream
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
            // Only the charset is kept here, while the library's media type also keeps its type
            // and subtype.
            return NetContentType(charset?.substring(8)?.trim('"'))
        }
    }
}

/** Bytes read ahead from a source, in a ring of segments from head; size counts them all. */
class SegmentBuffer {
    @JvmField
    var head: BufferSegment? = null

    @JvmField
    var size = 0L

    /** The tail segment, or a new one after it when the tail has less than minimumCapacity free. */
    fun writableSegment(minimumCapacity: Int): BufferSegment {
        val head = this.head ?: return SegmentPool.take().also { it.next = it; it.prev = it; this.head = it }
        val tail = head.prev!!
        // The library's buffer also takes a new segment when the tail's bytes are shared, and it
        // rejects a minimumCapacity outside 1..SIZE.
        return if (tail.limit + minimumCapacity <= BufferSegment.SIZE) tail else tail.push(SegmentPool.take())
    }
}

/** Reads a stream through a ForwardingSource into buffer. */
class ByteInput(stream: InputStream) : Closeable {
    private val source: ByteSource = ForwardingSource(1, stream, IoTimeout())

    @JvmField
    val buffer = SegmentBuffer()

    /** Buffers at least byteCount bytes, unless the stream ends first. */
    fun request(byteCount: Int): Boolean {
        while (buffer.size < byteCount) {
            if (source.read(buffer, BufferSegment.SIZE.toLong()) == -1L) return false
        }
        return true
    }

    /** Reads the rest of the stream into buffer and decodes all that buffer holds. */
    fun readString(buffer: SegmentBuffer, charset: Charset): String {
        while (source.read(buffer, BufferSegment.SIZE.toLong()) != -1L) {
        }
        val bytes = ByteArrayOutputStream(buffer.size.toInt())
        while (true) {
            val segment = buffer.head ?: break
            bytes.write(segment.data, segment.pos, segment.limit - segment.pos)
            buffer.head = segment.pop()
            SegmentPool.recycle(segment)
        }
        buffer.size = 0
        return String(bytes.toByteArray(), charset)
    }

    override fun close() {
        source.close()
    }
}

object TextDecoding {
    /** A leading byte-order mark is consumed and names the charset; without one, charset is kept. */
    @JvmStatic
    fun detectCharset(source: ByteInput, charset: Charset): Charset {
        source.request(4)
        val buffer = source.buffer
        // Requested bytes of a fresh stream are all in the head segment.
        val head = buffer.head
        fun starts(vararg mark: Int) = head != null && head.limit - head.pos >= mark.size &&
            mark.indices.all { head.data[head.pos + it] == mark[it].toByte() }
        // UTF-32LE before UTF-16LE: its mark begins with the UTF-16LE one.
        val (length, found) = when {
            starts(0xEF, 0xBB, 0xBF) -> 3 to Charsets.UTF_8
            starts(0x00, 0x00, 0xFE, 0xFF) -> 4 to Charset.forName("UTF-32BE")
            starts(0xFF, 0xFE, 0x00, 0x00) -> 4 to Charset.forName("UTF-32LE")
            starts(0xFE, 0xFF) -> 2 to Charsets.UTF_16BE
            starts(0xFF, 0xFE) -> 2 to Charsets.UTF_16LE
            else -> return charset
        }
        head!!.pos += length
        buffer.size -= length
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
