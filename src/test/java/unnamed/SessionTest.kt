package unnamed

import android.content.Context
import java.net.ServerSocket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SessionTest : ServerTest() {
    private val securePrefs get() = app.getSharedPreferences("contivo_secure", Context.MODE_PRIVATE)

    @Test fun loginKeepsTokenEncryptedAndRestoresIt() = runBlocking {
        val session = newSession()
        session.login("jan", "haslo1234")
        assertEquals("Jan Nowak", session.user.value!!.name)
        assertEquals(session.clientApi.client.token, session.token.value)
        val stored = securePrefs.getString("contivo_token", null)!!
        assertTrue(stored.contains(':'))
        assertNotNull(app.getSharedPreferences("contivo", Context.MODE_PRIVATE).getString("contivo_user", null))

        assertEquals("jan", newSession().user.value!!.login)

        securePrefs.edit().putString("contivo_token", stored.reversed()).commit()
        assertNull(newSession().user.value)
    }

    @Test fun apiKeyLoginRefusesOfficeAndNeedsServerAddress() = runBlocking {
        val session = newSession()
        try {
            session.loginWithApiKey("B-1", "klucz-b")
            fail()
        } catch (e: ApiException) {
            assertEquals(403, e.statusCode())
            assertTrue(e.message!!.startsWith("To nie jest konto klienta"))
        }
        assertNull(session.user.value)

        setServerUrl("  ")
        try {
            newSession().loginWithApiKey("K-1", "klucz-1")
            fail()
        } catch (_: MissingServerUrlException) {
        }
    }

    @Test fun logoutEndsServerSessionAndClearsState() = runBlocking {
        val session = newSession()
        session.login("jan", "haslo1234")
        val api = session.clientApi.client
        val token = api.token
        session.scanUploader.scanState.value = ScanUiState(errorMessage = "x")
        session.entitlements.loadAccountInfo()
        session.logout()
        assertNull(session.user.value)
        assertNull(session.token.value)
        assertNull(securePrefs.getString("contivo_token", null))
        assertNull(session.entitlements.state.value.account)
        assertNull(session.scanUploader.scanState.value.errorMessage)
        api.token = token
        try {
            session.clientApi.fetchProfile()
            fail()
        } catch (e: ApiException) {
            assertEquals(401, e.statusCode())
        }
    }

    @Test fun refreshProfileKeepsCacheOnFailureAndIgnoresLoggedOut() = runBlocking {
        val session = newSession()
        session.refreshProfile()
        assertNull(session.user.value)
        session.login("jan", "haslo1234")
        val cached = session.user.value
        server.stop()
        session.refreshProfile()
        assertEquals(cached, session.user.value)
    }

    @Test fun unauthorizedEndsSessionAndRefreshedTokenIsStored() = runBlocking {
        val session = newSession()
        session.login("jan", "haslo1234")
        val before = securePrefs.getString("contivo_token", null)
        server.rotateToken(session.clientApi.client.token!!)
        session.refreshProfile()
        assertFalse(before == securePrefs.getString("contivo_token", null))
        val restored = newSession()
        restored.refreshProfile()
        assertNotNull(restored.user.value)

        restored.clientApi.logout()
        restored.refreshProfile()
        assertNull(restored.user.value)
        assertNull(securePrefs.getString("contivo_token", null))
    }

    @Test fun a401ForATokenAlreadyRefreshedKeepsTheSession() = runBlocking {
        ServerSocket(0).use { fake ->
            setServerUrl("http://127.0.0.1:${fake.localPort}")
            val session = newSession()
            session.saveSession("old", UserProfile("jan", "Jan", "client", false))
            val profile = launch(Dispatchers.IO) { session.refreshProfile() }
            val payments = async(Dispatchers.IO) { runCatching { session.clientApi.taxPayments() } }
            // Both calls went out with the old token; the first answer refreshes it, the second is a 401.
            val calls = List(2) { fake.accept() }.associateBy { it.getInputStream().bufferedReader().run { readLine().also { while (readLine().isNotEmpty()) Unit } } }
            fun answer(path: String, head: String, body: String) = calls.getValue(path).use {
                it.getOutputStream().write("HTTP/1.1 $head\r\nContent-Length: ${body.length}\r\nConnection: close\r\n\r\n$body".toByteArray())
            }
            answer("GET /api/me HTTP/1.1", "200 OK\r\nX-Refreshed-Token: fresh", """{"login": "jan", "name": "Jan"}""")
            profile.join()
            answer("GET /api/tax-payments HTTP/1.1", "401 Unauthorized", "{}")
            assertEquals(401, (payments.await().exceptionOrNull() as ApiException).statusCode())
            assertEquals("jan", session.user.value!!.login)
            assertEquals("fresh", session.clientApi.client.token)
        }
    }

    @Test fun installSourceDecidesBilling() {
        val pm = shadowOf(app.packageManager)
        pm.setInstallSourceInfo(app.packageName, null, "com.android.vending")
        assertEquals(InstallSource.GOOGLE_PLAY, newSession().installSourceFlow.value)
        websiteBuild()
        val website = newSession()
        assertEquals(InstallSource.STRONA, website.installSourceFlow.value)
        assertTrue(website.entitlements.state.value.billingDisabled)
        pm.setInstallSourceInfo(app.packageName, null, "com.android.shell")
        assertEquals(InstallSource.NIEZNANE, newSession().installSourceFlow.value)
        pm.setInstallSourceInfo(app.packageName, null, null)
        assertEquals(InstallSource.NIEZNANE, newSession().installSourceFlow.value)
    }
}
