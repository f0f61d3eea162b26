/*
 * Drives EntitlementsStore through a logged-in AuthSessionManager against ServerTest's server.
 * BillingClient's products and purchases are shared lists that each test fills. Every test starts
 * logged in as one user, then checks account loading, the order of offers, buying, pending
 * purchases and restore, reading results only from the store's state flow.
 */
package unnamed

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.runBlocking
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

private const val MONTHLY = "pl.contivo.klient.premium.monthly"
private const val YEARLY = "pl.contivo.klient.premium.yearly"

@RunWith(RobolectricTestRunner::class)
class EntitlementsStoreTest : ServerTest() {
    private lateinit var session: AuthSessionManager
    /**
     * These are getters, so every read goes to the current session and the latest state value and
     * sees changes made by earlier calls.
     */
    private val store get() = session.entitlements
    private val state get() = store.state.value

    @Before fun logIn() = runBlocking {
        session = newSession()
        session.login("jan", "haslo1234")
    }

    @Test fun accountLoadCases() = runBlocking {
        session.clearSession()
        // After switching users, loading gives that account AccountInfo.DEFAULT.
        session.login("ola", "haslo5678")
        store.loadAccountInfo()
        assertEquals(AccountInfo.DEFAULT, state.account)

        // Once the server session has ended and the store is cleared, loading leaves both account
        // and error null instead of failing.
        session.clientApi.logout()
        store.clear()
        store.loadAccountInfo()
        assertNull(state.account)
        assertNull(state.error)

        session.login("jan", "haslo1234")
        // With the server stopped, the access check sets an error and a warning that starts with a
        // fixed prefix.
        server.stop()
        store.checkDocumentAccess()
        assertNotNull(state.error)
        assertTrue(state.warning!!.startsWith("Nie uda\u0142o si\u0119 sprawdzi\u0107 dost\u0119pu"))
    }

    @Test fun offersInTheAccountsOrderWithTheirBaseOffer() = runBlocking {
        store.loadAccountInfo()
        // Billing lists the yearly product first, yet the state keeps the account's order, monthly
        // then yearly.
        BillingClient.products += listOf(storeProduct(YEARLY, "P1Y"), storeProduct(MONTHLY, "P3M"))
        store.loadProducts()
        assertEquals(listOf(MONTHLY, YEARLY), state.products.map { it.productId })
        // The first product's token is "t-" plus its id, the base offer's token.
        assertEquals("t-$MONTHLY", state.products[0].offerToken)
    }

    @Test fun buyingAnOwnedSubscriptionAssignsIt() = runBlocking {
        BillingClient.products += storeProduct(MONTHLY, "P1M")
        store.loadAccountInfo()
        store.loadProducts()
        // Because the purchase already exists, launchPurchase treats the subscription as owned. It
        // assigns it to the account, acknowledges it, posts a notice and clears the purchasing
        // flag.
        BillingClient.purchases += Purchase(listOf(MONTHLY), "tok-owned", Purchase.PurchaseState.PURCHASED)
        store.launchPurchase(Robolectric.buildActivity(Activity::class.java).setup().get(), state.products[0])
        assertEquals("iap", state.account!!.billingSource)
        assertTrue(state.notice!!.startsWith("Masz ju\u017c"))
        assertTrue(BillingClient.purchases[0].isAcknowledged)
        assertFalse(state.purchasing)
    }

    @Test fun purchaseResultsAndRestore() = runBlocking {
        store.loadAccountInfo()
        // A pending purchase only posts a waiting notice, and the billing source stays "none".
        store.handlePurchases(listOf(Purchase(listOf(MONTHLY), "tok-p", Purchase.PurchaseState.PENDING)))
        assertTrue(state.notice!!.startsWith("Zakup czeka"))
        assertEquals("none", state.account!!.billingSource)

        val bought = Purchase(listOf(YEARLY), "tok-y", Purchase.PurchaseState.PURCHASED)
        BillingClient.purchases += bought
        // A completed purchase switches the billing source to "iap" and is acknowledged in the
        // billing list.
        store.handlePurchases(listOf(bought))
        assertEquals("iap", state.account!!.billingSource)
        assertTrue(bought.isAcknowledged)
        assertFalse(state.purchasing)

        // A restore ends with a fixed notice.
        store.restorePurchases()
        assertEquals("Przywr\u00f3cono zakupy.", state.notice)
    }
}
