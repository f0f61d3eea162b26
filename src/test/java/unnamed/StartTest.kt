package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's start under Robolectric: `mvn test -Dtest=StartTest [-Dserver=http://127.0.0.1:8080]`. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test fun startsFromTheManifest() {
        val address = System.getProperty("server").orEmpty()
        val server = if (address.isEmpty()) startServer() else null.also { setServerUrl(address) }
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, "com.android.chrome", "com.google.android.packageinstaller")
        AndroidKeyStoreStandIn.install()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val session = activity.session
        waitFor { session.checker.availableUpdate.value != null }
        println("Started ${activity.javaClass.simpleName}; logged in: ${session.user.value?.login}; update offered: ${session.checker.availableUpdate.value?.versionName}")
        assertTrue(session.checker.started)
        assertEquals(InstallSource.STRONA, session.sourceFlow.value)
        server?.stop()
    }
}
