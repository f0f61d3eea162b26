package unnamed

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.AccountingServer

@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {
    /**
     * Holds every server that checker has started, so tearDown stops them all, even in a test that
     * starts three.
     */
    private val servers = ArrayList<AccountingServer>()

    private fun checker(update: String): UpdatePrefs {
        // The account list is empty, so only the update object differs between cases.
        servers += startServer("""{"accounts": [], "update": $update}""")
        return newSession().checker
    }

    @After fun tearDown() = servers.forEach { it.stop() }

    @Test fun offersNewerVersionAtMostTwiceADay() = runBlocking {
        val checker = checker("""{"versionCode": 7, "minAndroidVersion": "8.1"}""")
        checker.checkForUpdate()
        assertEquals(7, checker.availableUpdate.value!!.versionCode)

        // Storing version code 7 under odrzucony_version_code must hide that same version from the
        // offer.
        checker.prefs.edit().putInt("odrzucony_version_code", 7).commit()
        checker.checkForUpdate()
        assertNull(checker.availableUpdate.value)

        // Within 12 hours the cached metadata is used, even when the server now offers more.
        servers[0].stop()
        checker.prefs.edit().putInt("odrzucony_version_code", 0).commit()
        checker.checkForUpdate()
        assertEquals(7, checker.availableUpdate.value!!.versionCode)
    }

    @Test fun skipsUnsupportedAndroidAndOldVersions() = runBlocking {
        val tooNew = checker("""{"versionCode": 9, "minAndroidVersion": "16"}""")
        tooNew.checkForUpdate()
        assertNull(tooNew.availableUpdate.value)
        // Clears the contivo_update preferences before the next case, so that case does not start
        // from what this one left there.
        app.getSharedPreferences("contivo_update", 0).edit().clear().commit()

        // The first two cases both expect no offer; only the third, with versionCode 8, is
        // offered.
        val old = checker("""{"versionCode": 4, "minAndroidVersion": "12L"}""")
        old.checkForUpdate()
        assertNull(old.availableUpdate.value)
        app.getSharedPreferences("contivo_update", 0).edit().clear().commit()

        val suffixed = checker("""{"versionCode": 8, "minAndroidVersion": "12l"}""")
        suffixed.checkForUpdate()
        assertEquals(8, suffixed.availableUpdate.value!!.versionCode)
    }
}
