/*
 * Shared helpers for the Robolectric tests. They start a local AccountingServer and save its
 * address under the app's server setting, build the activity, and read and drive its screen
 * through the view tree. waitFor idles the main looper until a condition holds; every step that
 * needs a server reply or a UI update gets its result this way, while click and type idle the
 * looper once after acting. ServerTest resets the BillingClient lists and Play services
 * availability before each test, starts the server and stops it afterwards.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetails.PricingPhase
import com.android.billingclient.api.ProductDetails.PricingPhases
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails
import java.io.File
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.contivo.klient.ContivoApp
import server.AccountingServer

/** Accounts of the server stand-in that the tests use. */
const val TEST_DATA = """{"update": {"versionCode": 7, "minAndroidVersion": "8.0"},
 "accounts": [
  {"login": "jan", "password": "haslo1234", "clientId": "K-1", "apiKey": "klucz-1", "type": "client", "name": "Jan Nowak",
   "entitlements": {"source": "none", "status": "ACTIVE", "access": {"documents": false, "scanning": false}, "skus": []},
   "taxPayments": [{"type": "ZUS", "title": "Składki ZUS", "amount": 1600.32, "dueDate": "2026-01-20", "period": "2025-12"},
                   {"type": "pit", "title": "Zaliczka PIT", "amount": 410.0, "dueDate": "2026-01-20", "period": ""},
                   {"type": "OPLATA", "title": "Opłata skarbowa", "amount": 17.0, "dueDate": "2026-02-02", "period": "2026-01"},
                   {"type": "VAT", "title": "VAT-7", "subtitle": "Korekta", "dueDate": "2026-01-25", "dateTime": "2026-01-10T08:30:00Z"}]},
  {"login": "ola", "password": "haslo5678", "clientId": "K-2", "apiKey": "klucz-2", "type": "client", "name": "Ola Lis",
   "mustChangePassword": true, "ocr": false, "entitlements": null},
  {"login": "ewa", "password": "haslo9999", "clientId": "K-3", "apiKey": "klucz-3", "type": "client", "name": "Ewa Bąk", "ocrChannel": false},
  {"login": "biuro", "password": "biuro1234", "clientId": "B-1", "apiKey": "klucz-b", "type": "office", "name": "Biuro"}
 ]}"""

/**
 * Throws ClassCastException if the Robolectric application is not a ContivoApp.
 */
val app: ContivoApp get() = RuntimeEnvironment.getApplication() as ContivoApp

/** Starts the server stand-in and points the app's server-address setting at it. */
fun startServer(data: String = TEST_DATA): AccountingServer = AccountingServer(data).start().also { setServerUrl(it.url) }

fun setServerUrl(url: String) {
    // commit writes synchronously, so the address is stored before the next activity or session
    // reads the preferences.
    app.getSharedPreferences("contivo", Context.MODE_PRIVATE).edit().putString("contivo_server_url", url).commit()
}

/** Runs each test against a fresh server stand-in with [data], a store without products or purchases, and no Play services. */
open class ServerTest(private val data: String = TEST_DATA) {
    /**
     * Set in the Before method; a test may replace it with a restarted server, which the After
     * method then stops.
     */
    lateinit var server: AccountingServer

    /**
     * The lists and Play services are reset before the server starts, so products or purchases
     * added by an earlier test do not carry over.
     */
    @Before fun startStandIns() {
        BillingClient.products.clear()
        BillingClient.purchases.clear()
        PlayServicesAvailability.instance.present = false
        server = startServer(data)
    }

    @After fun stopServer() = server.stop()
}

/** The app as installed from the website rather than from Google Play. */
fun websiteBuild() = shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, "com.android.chrome", "com.google.android.packageinstaller")

/** A small image file of one colour, as a gallery would hand it over. */
fun imageUri(name: String, color: Int): Uri {
    // A file of the same name in the cache dir is overwritten.
    val file = File(app.cacheDir, name)
    // A 40 by 30 bitmap filled with one colour, saved as PNG, where the quality argument has no
    // effect.
    val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return Uri.fromFile(file)
}

/** A store subscription with a free intro offer and a base offer of [period]. */
fun storeProduct(id: String, period: String, name: String = "") = ProductDetails(id, name, "",
    listOf(SubscriptionOfferDetails("intro", "t-intro-$id", PricingPhases(listOf(PricingPhase("0,00 zł", "P1W")))),
        SubscriptionOfferDetails(null, "t-$id", PricingPhases(listOf(PricingPhase("19,99 zł", period))))))

/** A session over the app's storage, as the app creates it. */
fun newSession(): AuthSessionManager {
    // The key store is installed before the session is built, as startApp also does.
    AndroidKeyStoreStandIn.install()
    return AuthSessionManager(app)
}

/** Runs the main looper until [done] holds, while network threads answer. */
fun waitFor(done: () -> Boolean) {
    // Ten seconds in all; once they pass, check throws IllegalStateException with "timed out",
    // failing the test.
    val end = System.currentTimeMillis() + 10_000
    // The condition is tested before any idling, so one that already holds returns at once.
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        // The short sleep lets background threads make progress between looper runs.
        Thread.sleep(5)
    }
}

fun startApp(): MainActivity {
    AndroidKeyStoreStandIn.install()
    // setup takes the activity through create, start, resume and visible before returning it.
    return org.robolectric.Robolectric.buildActivity(MainActivity::class.java).setup().get()
}

/** The views on screen, depth first. */
fun MainActivity.views(): List<android.view.View> {
    // Pre-order: each view comes before its children, starting with the window's decor view
    // itself.
    fun all(v: android.view.View): List<android.view.View> =
        listOf(v) + if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()
    return all(window.decorView)
}

/**
 * A TextView with empty text reports its hint instead, or an empty string, so input fields can be
 * found by their hints.
 */
fun MainActivity.texts(): List<String> = views().mapNotNull { v -> (v as? android.widget.TextView)?.let { it.text.ifEmpty { it.hint ?: "" }.toString() } }

/**
 * Substring match over all texts, so a short fragment matches a longer message.
 */
fun MainActivity.shows(text: String) = texts().any { it.contains(text) }

/**
 * Exact match on the whole button text, unlike shows.
 */
fun MainActivity.hasButton(text: String) = views().any { it is android.widget.Button && it.text == text }

fun MainActivity.tap(view: android.view.View) {
    view.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The view whose text or hint is [text], else the first whose text starts with it. */
fun MainActivity.view(text: String): android.widget.TextView = views().filterIsInstance<android.widget.TextView>().let { all ->
    all.firstOrNull { it.text.toString() == text || it.hint?.toString() == text } ?: all.first { it.text.startsWith(text) }
}

fun MainActivity.click(text: String) {
    // view throws NoSuchElementException when neither an exact nor a prefix match exists.
    view(text).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

fun MainActivity.type(hint: String, value: String) {
    // Sets the text directly, without key events, and then lets posted work run.
    view(hint).text = value
    shadowOf(Looper.getMainLooper()).idle()
}

fun loggedIn(login: String = "jan", password: String = "haslo1234") = startApp().apply { logIn(login, password) }

fun MainActivity.logIn(login: String, password: String) {
    type("Login", login)
    type("Has\u0142o", password)
    click("Zaloguj")
    // Returns on either a successful login or an error text, so a failed login does not time out
    // here; callers must check which screen they got.
    waitFor { shows("Zdj\u0119cia dokument\u00f3w do zaksi\u0119gowania") || views().any { it is android.widget.TextView && it.text.startsWith("Nieprawid\u0142owy") } }
}
