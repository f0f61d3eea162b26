package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app's start under Robolectric, printing what the screen shows:
 * `mvn test -Dtest=StartTest [-Dserver=http://127.0.0.1:8080]` (without a server address it runs its own stand-in).
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test fun startsFromTheManifest() {
        val address = System.getProperty("server").orEmpty()
        val server = if (address.isEmpty()) startServer() else null.also { setServerUrl(address) }
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, "com.android.chrome", "com.google.android.packageinstaller")
        val activity = startApp()
        val session = activity.session
        println("Screen: ${activity.texts()}")
        assertTrue(activity.shows("Logowanie"))
        activity.logIn("jan", "haslo1234")
        println("After logging in as jan: ${activity.texts()}")
        assertTrue(activity.shows("Zdj\u0119cia dokument\u00f3w do zaksi\u0119gowania"))
        waitFor { session.checker.availableUpdate.value != null }
        println("Update offered: ${session.checker.availableUpdate.value?.versionName}")
        assertEquals(InstallSource.STRONA, session.sourceFlow.value)
        server?.stop()
    }
}
