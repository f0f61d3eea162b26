/*
 * Runs the whole app start under Robolectric. It either starts a local AccountingServer with
 * TEST_DATA or saves the address given in the server property. It then marks the install as a
 * website build, logs in through the screen and waits until the session's update checker reports
 * an offer.
 */
package unnamed

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's start under Robolectric, printing what the screen shows:
 * `mvn test -Dtest=StartTest [-Dserver=http://127.0.0.1:8080]` (without a server address it runs its own stand-in).
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test fun startsFromTheManifest() {
        val address = System.getProperty("server").orEmpty()
        // When an address is given, server stays null. Only the preference is written, and the
        // stop at the end is skipped.
        val server = if (address.isEmpty()) startServer() else null.also { setServerUrl(address) }
        websiteBuild()
        val activity = startApp()
        val session = activity.session
        println("Screen: ${activity.texts()}")
        assertTrue(activity.shows("Logowanie"))
        activity.logIn("jan", "haslo1234")
        println("After logging in as jan: ${activity.texts()}")
        assertTrue(activity.shows("Zdj\u0119cia dokument\u00f3w do zaksi\u0119gowania"))
        waitFor { session.checker.availableUpdate.value != null }
        println("Update offered: version code ${session.checker.availableUpdate.value?.versionCode}")
        server?.stop()
    }
}
