/*
 * Holds the subscription screen's state model, the store offers it lists and the messages shown
 * for failed billing results. ScreenState is an immutable snapshot, replaced through copy or
 * through copyOf, whose bitmask says which arguments apply. BillingErrors maps a billing response
 * code to a message and appends the library's debug text.
 */
package unnamed

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails

/** The subscription screen's state, kept by [EntitlementsStore]. */
data class ScreenState(
    @JvmField val account: AccountInfo? = null,
    @JvmField val loading: Boolean = false,
    @JvmField val error: String? = null,
    @JvmField val products: List<Offer> = emptyList(),
    @JvmField val loadingProducts: Boolean = false,
    @JvmField val productsError: String? = null,
    @JvmField val purchasing: Boolean = false,
    @JvmField val checking: Boolean = false,
    @JvmField val notice: String? = null,
    @JvmField val warning: String? = null,
    val purchaseTransfer: PurchaseSet? = null,
    @JvmField val billingDisabled: Boolean = false,
    @JvmField val restoring: Boolean = false,
    @JvmField val details: AccountDetails? = null,
    val periods: Periods? = null,
) {
    companion object {
        /** A positional copy for compiled callers: a set bit n of [defaults] keeps field n as it is. */
        @JvmStatic
        fun copyOf(
            state: ScreenState, details: AccountDetails?, loading: Boolean, error: String?, products: List<Offer>?,
            loadingProducts: Boolean, productsError: String?, purchasing: Boolean, checking: Boolean, notice: String?,
            periods: Periods?, warning: String?, restoring: Boolean, defaults: Int,
        ): ScreenState {
            // A clear bit n means the argument is taken and a set bit keeps the current value; for
            // example, defaults = 5 (bits 0 and 2) keeps details and error and takes the other ten
            // arguments.
            fun given(bit: Int) = defaults and (1 shl bit) == 0
            // account, purchaseTransfer and billingDisabled have no bit and always keep their
            // current values; a null products argument that is taken becomes an empty list.
            return state.copy(
                details = if (given(0)) details else state.details,
                loading = if (given(1)) loading else state.loading,
                error = if (given(2)) error else state.error,
                products = if (given(3)) products.orEmpty() else state.products,
                loadingProducts = if (given(4)) loadingProducts else state.loadingProducts,
                productsError = if (given(5)) productsError else state.productsError,
                purchasing = if (given(6)) purchasing else state.purchasing,
                checking = if (given(7)) checking else state.checking,
                notice = if (given(8)) notice else state.notice,
                periods = if (given(9)) periods else state.periods,
                warning = if (given(10)) warning else state.warning,
                restoring = if (given(11)) restoring else state.restoring,
            )
        }
    }
}

/** A store offer as the screen lists it: price and renewal period. */
class Offer(
    val productId: String,
    val label: String,
    val price: String,
    periodLabel: String,
    val periodShort: String,
    val details: ProductDetails?,
    val offerToken: String?,
)

/** Purchases bound to another account, waiting for the user to move or dismiss them. */
class PurchaseSet(val purchases: List<PurchaseRecord>)

/** The store that the billing manager queries for. */
interface QueryStore

object BillingErrors {
    /**
     * Known codes get a fixed message, and any other code shows its number. A non-blank debug
     * message is appended after a space, so a cancelled purchase with a blank debug message yields
     * only the cancel text.
     */
    fun describe(result: BillingResult): String = when (result.responseCode) {
        BillingClient.BillingResponseCode.USER_CANCELED -> "Zakup anulowano."
        BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> "Google Play jest chwilowo niedost\u0119pne."
        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> "P\u0142atno\u015bci Google Play s\u0105 niedost\u0119pne na tym urz\u0105dzeniu."
        BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> "Ten produkt jest niedost\u0119pny."
        else -> "B\u0142\u0105d Google Play (kod ${result.responseCode})."
    } + if (result.debugMessage.isNotBlank()) " ${result.debugMessage}" else ""
}
