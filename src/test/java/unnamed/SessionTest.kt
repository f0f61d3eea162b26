package unnamed

import android.content.Context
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
        val api = session.clientHost.client
        val token = api.token
        session.scanUploader.scanState.value = ScanUiState(errorMessage = "x")
        session.entitlements.loadAccountInfo()
        session.logout()
        assertNull(session.user.value)
        assertNull(securePrefs.getString("contivo_token", null))
        assertNull(session.entitlements.state.value.account)
        assertNull(session.scanUploader.scanState.value.errorMessage)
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
        websiteBuild()
        val website = newSession()
        assertEquals(InstallSource.STRONA, website.sourceFlow.value)
        assertTrue(website.entitlements.state.value.billingDisabled)
        pm.setInstallSourceInfo(app.packageName, null, "com.android.shell")
        assertEquals(InstallSource.NIEZNANE, newSession().sourceFlow.value)
        pm.setInstallSourceInfo(app.packageName, null, null)
        assertEquals(InstallSource.NIEZNANE, newSession().sourceFlow.value)
    }
}
