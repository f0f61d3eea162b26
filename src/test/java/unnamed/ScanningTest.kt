package unnamed

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.AccountingServer

/** A small image file of one colour, as a gallery would hand it over. */
fun imageUri(name: String, color: Int): Uri {
    val file = File(app.cacheDir, name)
    val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return Uri.fromFile(file)
}

@RunWith(RobolectricTestRunner::class)
class ScanningTest {
    private lateinit var server: AccountingServer
    private lateinit var session: AuthSessionManager
    private val uploader get() = session.scanUploader
    @Suppress("UNCHECKED_CAST")
    private val state get() = (uploader.state as MutableStateFlow<ScanUiState>).value

    @Before fun setUp() { server = startServer() }
    @After fun tearDown() = server.stop()

    private fun loggedIn(login: String, password: String) = runBlocking {
        session = newSession()
        session.login(login, password)
        val broken = File(app.cacheDir, "broken.jpg").apply { writeText("nie obraz") }
        uploader.importImages(listOf(imageUri("a.png", Color.RED), imageUri("b.png", Color.BLUE), Uri.fromFile(broken)))
    }

    @Test fun importAndSendForOcr() = runBlocking {
        loggedIn("jan", "haslo1234")
        assertEquals(2, state.pages.size)
        assertEquals("Nie uda\u0142o si\u0119 odczyta\u0107 1 z 3 zdj\u0119\u0107.", state.errorMessage)
        assertFalse(state.isImporting)
        val files = state.pages.map { it.file }

        uploader.sendScans(session.clientHost)
        assertTrue(state.pages.isEmpty())
        assertTrue(state.showResults)
        assertEquals(2, state.results.single().pages)
        assertNull(state.errorMessage)
        assertTrue(files.none { it.exists() })
        assertFalse(state.isUploading)
    }

    @Test fun plainDocumentUploadWhenOcrIsMissing() = runBlocking {
        loggedIn("ola", "haslo5678")
        uploader.sendScans(session.clientHost)
        assertTrue(state.noticeMessage!!.contains("Plik (1) trafi\u0142"))
        assertEquals(1, server.documents("ola").size)
        assertTrue(state.pages.isEmpty())
    }

    @Test fun disabledChannelAndUnauthorizedKeepPages() = runBlocking {
        loggedIn("ewa", "haslo9999")
        uploader.sendScans(session.clientHost)
        assertTrue(state.errorMessage!!.startsWith("Biuro ma wy\u0142\u0105czony kana\u0142"))
        assertEquals(2, state.pages.size)

        session.clientHost.client.token = "wygasly"
        uploader.sendScans(session.clientHost)
        assertEquals(2, state.pages.size)
    }

    @Test fun failuresKeepPagesAndOversizedFileStopsEarly() = runBlocking {
        loggedIn("jan", "haslo1234")
        server.stop()
        uploader.sendScans(session.clientHost)
        assertTrue(state.errorMessage!!.startsWith("Nie uda\u0142o si\u0119 wys\u0142a\u0107 skan\u00f3w"))
        assertEquals(2, state.pages.size)
        assertTrue(state.results.single().error!!.startsWith("Brak po\u0142\u0105czenia"))

        state.pages[0].file.writeBytes(ByteArray(21 * 1024 * 1024))
        uploader.sendScans(session.clientHost)
        assertTrue(state.errorMessage!!.endsWith("przekracza 20 MB \u2014 zmniejsz liczb\u0119 stron."))

        uploader.cancelAll()
        assertTrue(state.pages.isEmpty())
        assertNull(state.errorMessage)
    }
}
