package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.ByteArrayOutputStream
import java.io.File
import java.security.MessageDigest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** The scan screen's state, kept by [ScanUploader]. */
data class ScanUiState(
    @JvmField val pages: List<ScanPage> = emptyList(),
    @JvmField val isImporting: Boolean = false,
    @JvmField val isUploading: Boolean = false,
    @JvmField val progressText: String = "",
    @JvmField val errorMessage: String? = null,
    @JvmField val noticeMessage: String? = null,
    @JvmField val results: List<ScanResult> = emptyList(),
    @JvmField val showResults: Boolean = false,
) {
    /** The results dialog's title: the notice of a plain document upload, else the booking summary. */
    @JvmField
    val resultTitle: String = noticeMessage ?: "Wys\u0142ano do ksi\u0119gowania"

    /** The same image imported twice is sent once. */
    fun pagesToSend(): List<ScanPage> = pages.distinctBy { it.fingerprint }

    fun isBusy(): Boolean = isImporting || isUploading
}

/** One scanned page: its JPEG file, size, a fingerprint of its bytes and a small thumbnail. */
class ScanPage(
    @JvmField val name: String,
    @JvmField val file: File,
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val fingerprint: String,
) {
    @JvmField
    val bitmap: Bitmap? = BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = 8 })
}

class PdfFile(val name: String, val bytes: ByteArray)

class ScanUploadException(message: String) : Exception(message)

class EncodedImage(@JvmField val bytes: ByteArray, @JvmField val width: Int, @JvmField val height: Int)

object ImageCodec {
    /** Decodes the image, scales it so its longer side is at most [maxSide] and encodes it as JPEG. */
    @JvmStatic
    fun loadScaled(context: Context, uri: Uri, maxSide: Int, quality: Int): EncodedImage? {
        val decoded = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return null
        val scale = minOf(1f, maxSide.toFloat() / maxOf(decoded.width, decoded.height))
        val bitmap = if (scale < 1f) {
            Bitmap.createScaledBitmap(decoded, (decoded.width * scale).toInt(), (decoded.height * scale).toInt(), true)
        } else decoded
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
        return EncodedImage(out.toByteArray(), bitmap.width, bitmap.height)
    }

    @JvmStatic
    fun fingerprint(bytes: ByteArray): String =
        MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
}

/** Builds the PDFs to send from the uploader's pages, at most [PAGES_PER_FILE] pages each. */
class PdfBuildTask(private val uploader: ScanUploader, completion: Continuation<*>?, kind: Int) :
    suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val pages = uploader.scanState.value.pagesToSend()
        val chunks = pages.chunked(PAGES_PER_FILE)
        return chunks.mapIndexed { index, chunk ->
            chunk.firstOrNull { !it.file.canRead() }?.let {
                throw ScanUploadException("Nie mo\u017cna odczyta\u0107 strony ${pages.indexOf(it) + 1} \u2014 zeskanuj j\u0105 ponownie.")
            }
            PdfFile(PdfWriter.createFileName(if (chunks.size > 1) index + 1 else null), PdfWriter.buildPdf(chunk))
        }
    }

    companion object {
        const val PAGES_PER_FILE = 20
    }
}

object StringHelpers {
    @JvmStatic
    fun concat(vararg parts: Any?): String = parts.joinToString("")
}

object Encodings {
    /** PDF syntax is written byte for byte: ISO-8859-1 keeps the binary marker's high bytes. */
    @JvmField
    val textCharset = Charsets.ISO_8859_1
}

/** Writes the page tree object of [PdfWriter.buildPdf]. */
class PagesObjectWriter(private val pageIds: List<*>, private val count: Int, private val out: ByteArrayOutputStream) : Callback {
    override fun invoke(): Any? {
        PdfWriter.writeString(out, "<< /Type /Pages /Kids [${pageIds.joinToString(" ") { "$it 0 R" }}] /Count $count >>\n")
        return null
    }
}

/** Writes one page object: its media box, image resource and content stream. */
class PageObjectWriter(
    private val width: Double,
    private val height: Double,
    private val index: Int,
    private val imageId: Int,
    private val contentId: Int,
    private val out: ByteArrayOutputStream,
) : Callback {
    override fun invoke(): Any? {
        PdfWriter.writeString(
            out,
            String.format(java.util.Locale.US, "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 %.1f %.1f] ", width, height) +
                "/Resources << /XObject << /Im$index $imageId 0 R >> >> /Contents $contentId 0 R >>\n",
        )
        return null
    }
}

/** Kind 15 writes a page's content stream, kind 16 its JPEG image. */
class StreamObjectWriter(private val kind: Int, private val value: Any, private val out: ByteArrayOutputStream) : Callback {
    override fun invoke(): Any? {
        if (kind == 15) {
            val content = (value as String).toByteArray(Encodings.textCharset)
            PdfWriter.writeString(out, "<< /Length ${content.size} >>\nstream\n")
            out.write(content)
        } else {
            val page = value as ScanPage
            val jpeg = page.file.readBytes()
            PdfWriter.writeString(
                out,
                "<< /Type /XObject /Subtype /Image /Width ${page.width} /Height ${page.height} /ColorSpace /DeviceRGB " +
                    "/BitsPerComponent 8 /Filter /DCTDecode /Length ${jpeg.size} >>\nstream\n",
            )
            out.write(jpeg)
        }
        PdfWriter.writeString(out, "\nendstream\n")
        return null
    }
}

@Suppress("UNCHECKED_CAST")
val ScanUploader.scanState get() = state as MutableStateFlow<ScanUiState>

/** After the session ends: progress, messages and results go, the pages stay for the next login. */
fun ScanUploader.reset() {
    scanState.value = ScanUiState(pages = scanState.value.pages)
}

/** Deletes the pages' files and drops them from the screen. */
fun ScanUploader.removePages(removed: Collection<ScanPage>) {
    removed.forEach { it.file.delete() }
    scanState.update { it.copy(pages = it.pages - removed.toSet()) }
}
