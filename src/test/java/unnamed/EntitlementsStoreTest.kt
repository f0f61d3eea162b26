package unnamed

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetails.PricingPhase
import com.android.billingclient.api.ProductDetails.PricingPhases
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.AccountingServer

private const val MONTHLY = "pl.contivo.klient.premium.monthly"
private const val YEARLY = "pl.contivo.klient.premium.yearly"

fun storeProduct(id: String, period: String, name: String = "") = ProductDetails(id, name, "",
    listOf(SubscriptionOfferDetails("intro", "t-intro-$id", PricingPhases(listOf(PricingPhase("0,00 zł", "P1W")))),
        SubscriptionOfferDetails(null, "t-$id", PricingPhases(listOf(PricingPhase("19,99 zł", period))))))

@RunWith(RobolectricTestRunner::class)
class EntitlementsStoreTest {
    private lateinit var server: AccountingServer
    private lateinit var session: AuthSessionManager
    private val store get() = session.entitlements
    private val state get() = store.state.value

    @Before fun setUp() = runBlocking {
        BillingClient.products.clear()
        BillingClient.purchases.clear()
        server = startServer()
        session = newSession()
        session.login("jan", "haslo1234")
    }

    @After fun tearDown() = server.stop()

    @Test fun accountLoadCases() = runBlocking {
        store.loadAccountInfo()
        assertEquals("none", state.account!!.billingSource)
        store.checkDocumentAccess()
        assertTrue(state.notice!!.startsWith("Dokumenty i Skanowanie nie"))

        session.clearSession()
        session.login("ola", "haslo5678")
        store.loadAccountInfo()
        assertEquals(AccountInfo.DEFAULT, state.account)

        session.clientHost.logout()
        store.clear()
        store.loadAccountInfo()
        assertNull(state.account)
        assertNull(state.error)

        session.login("jan", "haslo1234")
        server.stop()
        store.checkDocumentAccess()
        assertNotNull(state.error)
        assertTrue(state.warning!!.startsWith("Nie uda\u0142o si\u0119 sprawdzi\u0107 dost\u0119pu"))
    }

    @Test fun offersFromTheStore() = runBlocking {
        store.loadAccountInfo()
        store.loadProducts()
        assertTrue(state.productsError!!.startsWith("Sklep chwilowo niedost\u0119pny."))
        assertFalse(state.loadingProducts)

        BillingClient.products += listOf(storeProduct(YEARLY, "P1Y"), storeProduct(MONTHLY, "P3M", "Premium"))
        store.loadProducts()
        assertNull(state.productsError)
        assertEquals(listOf(MONTHLY, YEARLY), state.products.map { it.productId })
        assertEquals(listOf("co 3 mies.", "rocznie"), state.products.map { it.periodLabel })
        assertEquals(listOf("Premium", "Premium rocznie"), state.products.map { it.label })
        assertEquals("t-$MONTHLY", state.products[0].offerToken)
    }

    @Test fun purchaseFlowEndsCancelledUnlessAlreadyOwned() = runBlocking {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        BillingClient.products += storeProduct(MONTHLY, "P1M")
        store.loadAccountInfo()
        store.loadProducts()
        store.launchPurchase(activity, state.products[0])
        assertTrue(state.purchasing)
        waitFor { !state.purchasing }
        assertEquals("none", state.account!!.billingSource)

        BillingClient.purchases += Purchase(listOf(MONTHLY), "tok-owned", Purchase.PurchaseState.PURCHASED)
        store.launchPurchase(activity, state.products[0])
        assertEquals("iap", state.account!!.billingSource)
        assertTrue(state.notice!!.startsWith("Masz ju\u017c"))
        assertTrue(BillingClient.purchases[0].isAcknowledged)
        assertFalse(state.purchasing)
    }

    @Test fun purchaseResultsAndRestore() = runBlocking {
        store.restorePurchases()
        assertTrue(state.notice!!.startsWith("Nie znaleziono subskrypcji"))

        store.handlePurchases(listOf(Purchase(listOf(MONTHLY), "tok-p", Purchase.PurchaseState.PENDING)))
        assertTrue(state.notice!!.startsWith("Zakup czeka"))
        assertEquals("none", state.account!!.billingSource)

        val bought = Purchase(listOf(YEARLY), "tok-y", Purchase.PurchaseState.PURCHASED)
        BillingClient.purchases += bought
        store.handlePurchases(listOf(bought))
        assertEquals("iap", state.account!!.billingSource)
        assertTrue(bought.isAcknowledged)
        assertFalse(state.purchasing)

        store.restorePurchases()
        assertEquals("Przywr\u00f3cono zakupy.", state.notice)
    }

    @Test fun purchaseBoundElsewhereCanBeMovedOrDismissed() = runBlocking {
        val other = ClientApi(ApiClient(server.url, null))
        other.client.token = other.login("ewa", "haslo9999").first
        other.syncPurchases(listOf(PurchaseRecord(MONTHLY, "tok-shared", true)), false)
        BillingClient.purchases += Purchase(listOf(MONTHLY), "tok-shared", Purchase.PurchaseState.PURCHASED, true)

        store.syncEntitlements()
        assertEquals(listOf("tok-shared"), state.purchaseRename!!.purchases.map { it.purchaseToken })
        store.dismissPurchaseRename()
        assertTrue("tok-shared" in store.acknowledgedTokens)
        store.queryPurchases(context = true)
        assertNull(state.purchaseRename)

        store.queryPurchases(context = false)
        store.claimPurchases()
        assertEquals("Subskrypcja zosta\u0142a przeniesiona na to konto.", state.notice)
        assertEquals("iap", state.account!!.billingSource)
        assertEquals("none", other.fetchEntitlements().billingSource)
    }
}
