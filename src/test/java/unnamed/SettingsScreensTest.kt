package unnamed

import android.os.Looper
import android.widget.Button
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest : ServerTest() {
    /** Picks [item] in the account menu. */
    private fun MainActivity.pick(item: String) {
        click("Konto")
        click(item)
    }

    private fun MainActivity.changePassword(current: String, new: String) {
        type("Obecne has\u0142o", current)
        type("Nowe has\u0142o", new)
        click("Zmie\u0144 has\u0142o")
    }

    @Test fun changesThePasswordFromTheAccountMenu() {
        val activity = loggedIn()
        activity.pick("Zmiana has\u0142a")
        activity.changePassword("zle-haslo", "nowehaslo1")
        waitFor { activity.shows("Obecne has\u0142o jest nieprawid\u0142owe.") }
        assertTrue(activity.view("Zmie\u0144 has\u0142o").isEnabled)
        activity.changePassword("haslo1234", "nowehaslo1")
        waitFor { !activity.shows("Obecne has\u0142o") }
        assertNull(activity.navigator.section.value)

        runBlocking { activity.session.logout() }
        val again = startApp()
        again.logIn("jan", "haslo1234")
        assertTrue(again.shows("Nieprawid\u0142owy login lub has\u0142o."))
        again.logIn("jan", "nowehaslo1")
        assertTrue(again.shows("Zdj\u0119cia dokument\u00f3w do zaksi\u0119gowania"))
    }

    @Test fun aTemporaryPasswordOpensTheChangeUntilTheUserLogsOutOrChangesIt() {
        val activity = loggedIn("ola", "haslo5678")
        waitFor { activity.shows("Konto ma has\u0142o tymczasowe") }
        assertFalse(activity.hasButton("Anuluj"))
        activity.click("Wyloguj")
        waitFor { activity.shows("Logowanie") }
        activity.logIn("ola", "haslo5678")
        waitFor { activity.shows("Konto ma has\u0142o tymczasowe") }
        activity.changePassword("haslo5678", "wlasnehaslo")
        waitFor { !activity.shows("Obecne has\u0142o") }
    }

    @Test fun asksTheOfficeToDeleteTheAccount() {
        val activity = loggedIn()
        activity.pick("Usuni\u0119cie konta")
        assertTrue(activity.shows("Konto w panelu klienta zak\u0142ada i prowadzi"))
        activity.click("Wy\u015blij pro\u015bb\u0119")
        assertTrue(activity.shows("Wys\u0142a\u0107 do biura pro\u015bb\u0119 o usuni\u0119cie konta?"))
        activity.click("Anuluj")
        assertFalse(activity.shows("Wys\u0142a\u0107 do biura"))
        assertTrue(server.deletionRequests.isEmpty())

        activity.click("Wy\u015blij pro\u015bb\u0119")
        activity.tap(activity.views().last { it is Button && it.text == "Wy\u015blij pro\u015bb\u0119" })
        waitFor { activity.shows("Pro\u015bba zosta\u0142a wys\u0142ana do biura.") }
        assertEquals(setOf("jan"), server.deletionRequests)
        activity.click("Gotowe")
        assertNull(activity.navigator.section.value)
    }

    @Test fun opensTheSubscriptionSectionAndLogsOut() {
        val activity = loggedIn()
        activity.pick("Subskrypcja")
        assertTrue(activity.shows("Skanowanie faktur i paragon\u00f3w z odczytem AI"))
        activity.click("Wstecz")
        assertFalse(activity.shows("Skanowanie faktur i paragon\u00f3w"))
        activity.pick("Wyloguj")
        waitFor { activity.shows("Logowanie") }
    }

    @Test fun listsTaxPaymentsWithBadgeAmountDueDateAndPeriod() {
        val activity = loggedIn()
        waitFor { activity.shows("VAT-7") }
        val texts = activity.texts().map { it.replace('\u00a0', ' ').replace('\u202f', ' ') }
        val first = texts.indexOf("ZUS")
        assertEquals(listOf("ZUS", "Sk\u0142adki ZUS", "Kwota: 1 600,32 z\u0142", "Termin: 20.01.2026", "Okres: 2025-12",
            "PIT", "Zaliczka PIT", "Kwota: 410,00 z\u0142", "Termin: 20.01.2026",
            "INFO", "Op\u0142ata skarbowa", "Kwota: 17,00 z\u0142", "Termin: 02.02.2026", "Okres: 2026-01",
            "VAT", "VAT-7", "Korekta", "Termin: 25.01.2026", DateFormats.formatDateTime("2026-01-10T08:30:00Z")), texts.subList(first, first + 19))
    }

    @Test fun backDismissesTheOpenDialogAndOnlyThenClosesTheApp() {
        val activity = loggedIn()
        activity.pick("Usuni\u0119cie konta")
        @Suppress("DEPRECATION") activity.onBackPressed()
        assertNull(activity.navigator.section.value)
        assertFalse(activity.isFinishing)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.shows("Konto w panelu klienta"))
        @Suppress("DEPRECATION") activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test fun logsOutWhenTheServerAlreadyEndedTheSessionOrIsDown() {
        val activity = loggedIn()
        runBlocking { activity.session.clientApi.logout() }
        activity.pick("Wyloguj")
        waitFor { activity.shows("Logowanie") }
        activity.logIn("jan", "haslo1234")
        server.stop()
        activity.pick("Wyloguj")
        waitFor { activity.shows("Logowanie") }
    }

    @Test fun noPaymentsShowTheEmptyStateAndAnInactiveOfficeItsNotice() {
        server.stop()
        server = startServer("""{"accounts": [{"login": "a", "password": "haslo1234", "type": "client"},
            {"login": "b", "password": "haslo1234", "type": "client", "taxPayments": [{"type": "VAT", "title": "VAT-7", "amount": 1}],
             "entitlements": {"source": "office_plan", "status": "OFFICE_INACTIVE", "access": {"documents": false, "scanning": false}, "skus": []}}]}""")
        val activity = loggedIn("a")
        waitFor { activity.shows("Brak informacji podatkowych. Ksi\u0119gowy prze\u015ble je tutaj.") }
        runBlocking { activity.session.logout() }
        val inactive = loggedIn("b")
        waitFor { inactive.shows("Konto Twojego biura rachunkowego w Bilanso jest nieaktywne") }
        assertFalse(inactive.shows("VAT-7"))
    }
}
