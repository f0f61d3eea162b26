package unnamed

import android.graphics.Color
import android.net.Uri
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScanningTest : ServerTest() {
    private lateinit var session: AuthSessionManager
    private val uploader get() = session.scanUploader
    private val state get() = uploader.scanState.value

    /** Logs in and imports two images and a broken file. */
    private fun withPages(login: String, password: String) = runBlocking {
        session = newSession()
        session.login(login, password)
        val broken = File(app.cacheDir, "broken.jpg").apply { writeText("nie obraz") }
        uploader.importImages(listOf(imageUri("a.png", Color.RED), imageUri("b.png", Color.BLUE), Uri.fromFile(broken)))
    }

    @Test fun importAndSendForOcr() = runBlocking {
        withPages("jan", "haslo1234")
        assertEquals(2, state.pages.size)
        assertFalse(state.isImporting)
        val files = state.pages.map { it.file }

        uploader.sendScans(session.clientApi)
        assertTrue(state.pages.isEmpty())
        assertTrue(state.showResults)
        assertEquals(2, state.results.single().pages)
        assertNull(state.errorMessage)
        assertTrue(files.none { it.exists() })
        assertFalse(state.isUploading)
    }

    @Test fun plainDocumentUploadWhenOcrIsMissing() = runBlocking {
        withPages("ola", "haslo5678")
        uploader.sendScans(session.clientApi)
        assertTrue(state.noticeMessage!!.contains("Plik (1) trafi\u0142"))
        assertEquals(1, server.documents("ola").size)
        assertTrue(state.pages.isEmpty())
    }

    @Test fun disabledChannelAndUnauthorizedKeepPages() = runBlocking {
        withPages("ewa", "haslo9999")
        uploader.sendScans(session.clientApi)
        assertTrue(state.errorMessage!!.startsWith("Biuro ma wy\u0142\u0105czony kana\u0142"))
        assertEquals(2, state.pages.size)

        session.clientApi.client.token = "wygasly"
        uploader.sendScans(session.clientApi)
        assertEquals(2, state.pages.size)
    }

    @Test fun failuresKeepPagesAndOversizedFileStopsEarly() = runBlocking {
        withPages("jan", "haslo1234")
        server.stop()
        uploader.sendScans(session.clientApi)
        assertTrue(state.errorMessage!!.startsWith("Nie uda\u0142o si\u0119 wys\u0142a\u0107 skan\u00f3w"))
        assertEquals(2, state.pages.size)
        assertTrue(state.results.single().error!!.startsWith("Brak po\u0142\u0105czenia"))

        state.pages[0].file.writeBytes(ByteArray(21 * 1024 * 1024))
        uploader.sendScans(session.clientApi)
        assertTrue(state.errorMessage!!.endsWith("przekracza 20 MB \u2014 zmniejsz liczb\u0119 stron."))

        uploader.cancelAll()
        assertTrue(state.pages.isEmpty())
        assertNull(state.errorMessage)
    }
}
