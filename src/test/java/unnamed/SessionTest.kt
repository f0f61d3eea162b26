package unnamed

import android.content.Context
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.AccountingServer

@RunWith(RobolectricTestRunner::class)
class SessionTest {
    private lateinit var server: AccountingServer
    private val securePrefs get() = app.getSharedPreferences("contivo_secure", Context.MODE_PRIVATE)

    @Before fun setUp() { server = startServer() }
    @After fun tearDown() = server.stop()

    @Test fun loginKeepsTokenEncryptedAndRestoresIt() = runBlocking {
        val session = newSession()
        session.login("jan", "haslo1234")
        assertEquals("Jan Nowak", session.user.value!!.name)
        val stored = securePrefs.getString("contivo_token", null)!!
        assertTrue(stored.contains(':'))
        assertNotNull(app.getSharedPreferences("contivo", Context.MODE_PRIVATE).getString("contivo_user", null))

        val restored = newSession()
        assertEquals("jan", restored.user.value!!.login)
        restored.refreshProfile()
        assertEquals("jan", restored.user.value!!.login)

        securePrefs.edit().putString("contivo_token", stored.reversed()).commit()
        assertNull(newSession().user.value)
    }

    @Test fun apiKeyLoginRefusesOfficeAndNeedsServerAddress() = runBlocking {
        val session = newSession()
        session.loginWithApiKey(" K-1 ", "klucz-1")
        assertEquals("jan", session.user.value!!.login)
        session.clearSession()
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
        val api = session.clientHost.client
        val token = api.token
        session.scanUploader.state.let { (it as kotlinx.coroutines.flow.MutableStateFlow<ScanUiState>).value = ScanUiState(errorMessage = "x") }
        session.entitlements.loadAccountInfo()
        session.logout()
        assertNull(session.user.value)
        assertNull(securePrefs.getString("contivo_token", null))
        assertNull(session.entitlements.state.value.account)
        assertNull((session.scanUploader.state as kotlinx.coroutines.flow.StateFlow<ScanUiState>).value.errorMessage)
        api.token = token
        try {
            session.clientHost.fetchProfile()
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
        server.rotateToken(session.clientHost.client.token!!)
        session.refreshProfile()
        assertFalse(before == securePrefs.getString("contivo_token", null))
        val restored = newSession()
        restored.refreshProfile()
        assertNotNull(restored.user.value)

        restored.clientHost.logout()
        restored.refreshProfile()
        assertNull(restored.user.value)
        assertNull(securePrefs.getString("contivo_token", null))
    }

    @Test fun installSourceDecidesBilling() {
        val pm = shadowOf(app.packageManager)
        pm.setInstallSourceInfo(app.packageName, null, "com.android.vending")
        assertEquals(InstallSource.GOOGLE_PLAY, newSession().sourceFlow.value)
        pm.setInstallSourceInfo(app.packageName, "com.android.chrome", "com.google.android.packageinstaller")
        val website = newSession()
        assertEquals(InstallSource.STRONA, website.sourceFlow.value)
        assertTrue(website.entitlements.state.value.billingDisabled)
        pm.setInstallSourceInfo(app.packageName, null, "com.android.shell")
        assertEquals(InstallSource.NIEZNANE, newSession().sourceFlow.value)
        pm.setInstallSourceInfo(app.packageName, null, null)
        assertEquals(InstallSource.NIEZNANE, newSession().sourceFlow.value)
    }

    @Test fun changePasswordShowsServerMessageAndEndsLoading() = runBlocking {
        val session = newSession()
        session.login("ola", "haslo5678")
        assertTrue(session.user.value!!.mustChangePassword)
        val error = MutableValue<String?>(null)
        val loading = MutableValue(true)
        var done = 0
        changePassword(session, false, Callback { done++ }, MutableValue("zle-haslo"), MutableValue("nowe-haslo1"), error, loading)
        assertEquals("Obecne has\u0142o jest nieprawid\u0142owe.", error.value)
        assertFalse(loading.value)
        assertEquals(0, done)

        error.value = null
        loading.value = true
        changePassword(session, false, Callback { done++ }, MutableValue("haslo5678"), MutableValue("nowe-haslo1"), error, loading)
        assertNull(error.value)
        assertFalse(loading.value)
        assertEquals(1, done)
        assertFalse(session.user.value!!.mustChangePassword)
        session.clearSession()
        session.login("ola", "nowe-haslo1")
    }
}
