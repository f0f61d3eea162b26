/*
 * Checks the subscription screen for each kind of account the server can report. It logs in to
 * several accounts of DATA in turn on one activity and matches the texts and buttons shown. DATA
 * is built from the small JSON helpers above it. Each test starts from the fresh server and the
 * empty BillingClient lists that ServerTest sets up, adding store products or purchases where it
 * needs them. The website-build tests call websiteBuild before startApp.
 */
package unnamed

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.widget.Button
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.AccountingServer

/**
 * A bare key and value rather than an object, so it can be spliced into the entitlement JSON
 * strings below; every plan in DATA lists both product ids.
 */
private const val SKUS = """"skus": ["pl.contivo.klient.premium.monthly", "pl.contivo.klient.premium.yearly"]"""

/**
 * Every account shares one password, and its login doubles as clientId and appears in its name, so
 * what the screen shows for an account follows from its login.
 */
private fun account(login: String, entitlements: String) =
    """{"login": "$login", "password": "haslo1234", "clientId": "$login", "apiKey": "k", "type": "client", "name": "Konto $login", "entitlements": $entitlements}"""

/**
 * Plans built here always grant both documents and scanning, whatever their status; status
 * defaults to ACTIVE and details to JSON null, so only tester, iphone and android carry details.
 */
private fun plan(source: String, status: String = "ACTIVE", details: String = "null") =
    """{"source": "$source", "status": "$status", "access": {"documents": true, "scanning": true}, $SKUS, "details": $details}"""

/**
 * brak and drugie have identical entitlements with no access; the other accounts differ only in
 * source, status and details, which is what the status test tells apart.
 */
private val DATA = """{"accounts": [
 ${account("brak", """{"source": "none", "status": "ACTIVE", "access": {"documents": false, "scanning": false}, $SKUS}""")},
 ${account("nieaktywne", plan("office_plan", "OFFICE_INACTIVE"))},
 ${account("biuro", plan("office_plan"))},
 ${account("tester", plan("grant", details = """{"expiresAt": "2026-06-30T00:00:00Z"}"""))},
 ${account("iphone", plan("iap", details = """{"productId": "pl.contivo.klient.premium.yearly", "expiresAt": "2026-03-12T08:00:00Z", "autoRenew": true, "platform": "apple", "environment": "Sandbox"}"""))},
 ${account("android", plan("iap", details = """{"productId": "pl.contivo.klient.premium.monthly", "expiresAt": "2026-03-12T08:00:00Z", "autoRenew": false, "platform": "android", "environment": "production"}"""))},
 ${account("drugie", """{"source": "none", "status": "ACTIVE", "access": {"documents": false, "scanning": false}, $SKUS}""")}
]}"""

@RunWith(RobolectricTestRunner::class)
class SubscriptionScreensTest : ServerTest(DATA) {
    /**
     * Logs out only when the login screen is not already up, so the first call after startApp goes
     * straight to the form; waiting for the expected text afterwards keeps the next step from
     * reading the previous account's screen.
     */
    private fun MainActivity.enter(login: String, shown: String) {
        if (!shows("Logowanie")) runBlocking { session.logout() }
        waitFor { shows("Logowanie") }
        logIn(login, "haslo1234")
        waitFor { shows(shown) }
    }

    /**
     * Matches buttons by text prefix; first throws NoSuchElementException when no button matches,
     * which fails the test.
     */
    private fun MainActivity.button(text: String) = views().filterIsInstance<Button>().first { it.text.startsWith(text) }

    @Test fun statusForEachAccountState() {
        val activity = startApp()
        activity.enter("brak", "Brak aktywnej subskrypcji")
        assertTrue(activity.shows("Dokumenty i Skanowanie wymagaj\u0105 Ledgero Klient Premium."))
        activity.enter("nieaktywne", "Konto Twojego biura w Ledgero jest nieaktywne.")
        assertFalse(activity.shows("Premium w ramach planu biura"))
        activity.enter("biuro", "Premium w ramach planu biura")
        activity.enter("tester", "Premium w programie test\u00f3w aplikacji")
        assertTrue(activity.shows("Wa\u017cne do 30.06.2026"))
        activity.enter("iphone", "Ledgero Klient Premium \u2014 aktywna")
        assertTrue(activity.texts().containsAll(listOf("Odnowi si\u0119 12.03.2026.", "Plan roczny", "\u015arodowisko testowe (zakup testowy).")))
        assertTrue(activity.shows("Subskrypcja kupiona w App Store"))
        activity.enter("android", "Wa\u017cna do 12.03.2026 \u2014 odnawianie wy\u0142\u0105czone.")
        assertTrue(activity.shows("Plan miesi\u0119czny"))
        assertFalse(activity.shows("App Store") || activity.shows("\u015arodowisko testowe"))

        // No answer: the error and its retry; retrying checks again, then shows the state.
        val port = server.port
        server.stop()
        val store = activity.session.entitlements
        store.clear()
        runBlocking { store.loadAccountInfo() }
        waitFor { activity.hasButton("Spr\u00f3buj ponownie") }
        // Reuses the old port so the address that startServer saved in the preferences reaches the
        // new instance; assigning it to server lets stopServer stop this one after the test.
        server = AccountingServer(DATA).start(port)
        // The restarted server is a new instance built from DATA, so a fresh login is made through
        // the client API and stored in the session before retrying.
        val (token, user) = runBlocking { activity.session.clientApi.login("android", "haslo1234") }
        activity.session.saveSession(token, user)
        // Any code synchronized on this server object must wait until the block ends, so the
        // in-progress text is awaited inside it and the final state only after the lock is
        // released.
        synchronized(server) {
            activity.click("Spr\u00f3buj ponownie")
            waitFor { activity.shows("Sprawdzam\u2026") }
        }
        waitFor { activity.shows("Wa\u017cna do 12.03.2026") }
    }

    @Test fun offersPurchaseAndRestore() {
        val activity = startApp()
        activity.enter("brak", "Brak aktywnej subskrypcji")
        assertTrue(activity.shows("Subskrypcj\u0119 anulujesz w Google Play"))
        // ServerTest leaves BillingClient with no products, so this click only reaches the
        // unavailable message and its retry.
        activity.click("Wykup Orlinex Plus")
        waitFor { activity.shows("Sklep chwilowo niedost\u0119pny. Spr\u00f3buj ponownie za chwil\u0119.") }
        assertFalse(activity.texts().contains("Stan"))

        // Each product has a free intro offer and a base offer at 19,99 zł; the buttons show the
        // base price and period, and the yearly product, given no name, gets its label from the
        // app rather than from the product.
        BillingClient.products += listOf(storeProduct("pl.contivo.klient.premium.monthly", "P1M", "Premium na miesi\u0105c"), storeProduct("pl.contivo.klient.premium.yearly", "P1Y"))
        activity.click("Spr\u00f3buj ponownie")
        waitFor { activity.hasButton("Premium na miesi\u0105c 19,99 z\u0142 / miesi\u0105c") }
        assertTrue(activity.hasButton("Premium rocznie 19,99 z\u0142 / rok"))

        // Unpaid: the flow ends cancelled, with no subscription and the offers enabled again.
        activity.click("Premium rocznie")
        val store = activity.session.entitlements.state
        // purchasing drops back to false when the flow ends; the billing source read from the
        // account afterwards must still be none.
        waitFor { !store.value.purchasing }
        assertEquals("none", store.value.account!!.billingSource)
        assertTrue(activity.button("Premium rocznie").isEnabled && activity.button("Przywr\u00f3\u0107 zakupy").isEnabled)
        assertFalse(activity.shows("Trwa zakup"))

        // With BillingClient.purchases still empty, restoring finds nothing for this account.
        activity.click("Przywr\u00f3\u0107 zakupy")
        waitFor { activity.shows("Nie znaleziono subskrypcji Acme Pro dla tego konta Google.") }

        // Back closes the opened offers.
        @Suppress("DEPRECATION") activity.onBackPressed()
        waitFor { !activity.hasButton("Premium rocznie 19,99 z\u0142 / rok") }
        // onBackPressed is deprecated, hence the suppression above; the activity must stay open,
        // so back is taken by the open offers rather than by the activity.
        assertFalse(activity.isFinishing)
    }

    @Test fun websiteBuildOffersTheTestProgram() {
        // With the install source set to a browser, both store buttons are hidden and the screen
        // offers the testing programme and a refresh button instead.
        websiteBuild()
        val activity = startApp()
        activity.enter("brak", "Wersja aplikacji ze strony bilanso.example")
        assertFalse(activity.hasButton("Wykup Orlinex Plus") || activity.hasButton("Przywr\u00f3\u0107 zakupy"))
        assertTrue(activity.shows("Wersja 1.0.0 (4) \u00b7 ze strony app-vendor.example"))

        activity.click("Do\u0142\u0105cz do programu test\u00f3w")
        // The started intent's data is the Play testing address followed by this app's package
        // name.
        assertEquals("https://play.google.com/apps/testing/" + app.packageName, shadowOf(activity).nextStartedActivity.dataString)
        // Refreshing checks the account again, and the refresh button is enabled again once the
        // answer is shown.
        activity.click("Od\u015bwie\u017c")
        waitFor { activity.shows("Dokumenty i Skanowanie nie s\u0105 jeszcze odblokowane dla tego konta.") }
        assertTrue(activity.button("Od\u015bwie\u017c").isEnabled)
    }

    @Test fun purchaseBoundToAnotherAccount() {
        // Added before startApp, so the purchase is already in BillingClient when the first
        // account logs in, and brak is shown as active.
        BillingClient.purchases += Purchase(listOf("pl.contivo.klient.premium.monthly"), "tok-1", Purchase.PurchaseState.PURCHASED)
        val activity = startApp()
        activity.enter("brak", "Ledgero Klient Premium \u2014 aktywna")
        // The same purchase seen from a second account without a plan brings up a transfer prompt
        // instead of granting access.
        activity.enter("drugie", "Przenie\u015b\u0107 subskrypcj\u0119 na to konto?")
        activity.click("Przenie\u015b")
        waitFor { activity.shows("Subskrypcja zosta\u0142a przeniesiona na to konto.") }
        assertTrue(activity.shows("Ledgero Klient Premium \u2014 aktywna"))

        // After the transfer the prompt appears for brak instead. Cancelling it and querying
        // purchases again leaves no pending transfer and brak without a subscription.
        activity.enter("brak", "Przenie\u015b\u0107 subskrypcj\u0119 na to konto?")
        activity.click("Anuluj")
        assertFalse(activity.shows("Przenie\u015b\u0107 subskrypcj\u0119"))
        val store = activity.session.entitlements
        runBlocking { store.queryPurchases(context = true) }
        assertNull(store.state.value.purchaseTransfer)
        assertTrue(activity.shows("Brak aktywnej subskrypcji"))
    }

    @Test fun planNotesVersionAndAccountMenu() {
        val activity = startApp()
        activity.enter("android", "Wa\u017cna do 12.03.2026")
        assertTrue(activity.shows("Subskrypcj\u0119 anulujesz w Google Play"))
        assertTrue(activity.texts().contains("Wersja 1.0.0 (4)"))
        assertTrue(activity.hasButton("Zarz\u0105dzaj subskrypcj\u0105") && !activity.hasButton("Wykup Orlinex Plus"))
        activity.click("Zarz\u0105dzaj subskrypcj\u0105")
        assertTrue(shadowOf(activity).nextStartedActivity.dataString!!.contains("sku=pl.contivo.klient.premium.monthly"))
        // A subscription granted through the testing programme shows neither the cancellation note
        // nor the manage button.
        activity.enter("tester", "Premium w programie test\u00f3w aplikacji")
        assertFalse(activity.shows("Subskrypcj\u0119 anulujesz") || activity.hasButton("Zarz\u0105dzaj subskrypcj\u0105"))

        // The account menu entry shows the account name followed by a login or client id, both
        // tester here; choosing the subscription entry closes the menu again.
        activity.click("Konto")
        assertTrue(activity.hasButton("Konto tester tester"))
        activity.click("Subskrypcja")
        assertFalse(activity.hasButton("Konto tester tester"))
    }

    @Test fun websiteBuildNotes() {
        websiteBuild()
        val activity = startApp()
        // In a website build, the Google Play account gets a note on managing it in Google Play in
        // place of the cancellation note.
        activity.enter("android", "Subskrypcj\u0105 kupion\u0105 w Google Play zarz\u0105dzasz")
        assertFalse(activity.shows("Subskrypcj\u0119 anulujesz"))
        activity.enter("iphone", "Subskrypcja kupiona w App Store")
        assertFalse(activity.shows("Subskrypcj\u0105 kupion\u0105 w Google Play"))
    }

    @Test fun appsThatOpenTheDocument() {
        val activity = startApp()
        // Registers two PDF viewers in Robolectric's package manager; the list below keeps this
        // registration order.
        val pm = shadowOf(app.packageManager)
        listOf("Czytnik PDF" to "com.pdf", "Biuro" to "com.office").forEach { (label, pkg) ->
            pm.addResolveInfoForIntent(Intent(Intent.ACTION_VIEW).setType("application/pdf"), ResolveInfo().apply {
                nonLocalizedLabel = label
                activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.View" }
            })
        }
        val none = AppList()
        // With Sizes.UNSPECIFIED the request produces no entries; with a size of 0 both apps are
        // listed between two START markers.
        AppPickerHelpers.loadAppLabels(LabelRequest(none), activity, false, "content://dok/1.pdf", Sizes.UNSPECIFIED)
        assertTrue(none.items.isEmpty())

        val apps = AppList()
        AppPickerHelpers.loadAppLabels(LabelRequest(apps), activity, false, "content://dok/1.pdf", 0L)
        assertEquals(listOf(Marker.START, "Czytnik PDF", "Biuro", Marker.START), apps.items.map { (it as? ListEntry)?.label ?: it })

        // Composes the section from the loaded list, then invokes the first item's onClick
        // callback straight from its node props.
        val composer = Composer(LocalMap(emptyMap()))
        composer.setContent { AppPickerHelpers.AppItemsSection(apps, LocalKey(null), Defaults.key, it, 0) }
        assertEquals(listOf("Czytnik PDF", "Biuro"), composer.root.texts())
        ((composer.root.children[0].children[0].props["onClick"]) as Callback).invoke()
        val opened = shadowOf(activity).nextStartedActivity
        // The click starts the chosen app's activity on the same document URI.
        assertEquals("com.pdf.View" to "content://dok/1.pdf", opened.component!!.className to opened.dataString)
    }
}
