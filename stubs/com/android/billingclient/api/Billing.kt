// Stand-in for Google Play Billing (called members only). It answers unpaid: the store has no
// products or purchases unless a test's own call adds them, and every purchase flow ends cancelled.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class BillingResult(val responseCode: Int, val debugMessage: String) {
    class Builder {
        private var code = BillingClient.BillingResponseCode.OK
        private var message = ""
        fun setResponseCode(code: Int) = apply { this.code = code }
        fun setDebugMessage(message: String) = apply { this.message = message }
        fun build() = BillingResult(code, message)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

class Purchase(val products: List<String>, val purchaseToken: String, val purchaseState: Int, var isAcknowledged: Boolean = false) {
    object PurchaseState {
        const val PURCHASED = 1
        const val PENDING = 2
    }
}

class ProductDetails(
    val productId: String,
    val name: String,
    val title: String,
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>?,
) {
    class SubscriptionOfferDetails(val offerId: String?, val offerToken: String, val pricingPhases: PricingPhases)
    class PricingPhases(val pricingPhaseList: List<PricingPhase>)
    class PricingPhase(val formattedPrice: String, val billingPeriod: String)
}

class ProductDetailsResult(val result: BillingResult, val details: List<ProductDetails>)

class PurchasesResult(val result: BillingResult, val purchases: List<Purchase>)

class PendingPurchasesParams private constructor() {
    class Builder {
        fun enableOneTimeProducts() = this
        fun build() = PendingPurchasesParams()
    }

    companion object {
        fun newBuilder() = Builder()
    }
}

class AcknowledgePurchaseParams(val purchaseToken: String) {
    class Builder {
        private var token = ""
        fun setPurchaseToken(token: String) = apply { this.token = token }
        fun build() = AcknowledgePurchaseParams(token)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}

class QueryProductDetailsParams(val productList: List<Product>) {
    class Product(val productId: String) {
        class Builder {
            private var id = ""
            fun setProductId(id: String) = apply { this.id = id }
            fun setProductType(type: String) = this
            fun build() = Product(id)
        }

        companion object {
            fun newBuilder() = Builder()
        }
    }

    class Builder {
        private var list = emptyList<Product>()
        fun setProductList(list: List<Product>) = apply { this.list = list }
        fun build() = QueryProductDetailsParams(list)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}

class QueryPurchasesParams private constructor() {
    class Builder {
        fun setProductType(type: String) = this
        fun build() = QueryPurchasesParams()
    }

    companion object {
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor() {
    class ProductDetailsParams private constructor() {
        class Builder {
            fun setProductDetails(details: ProductDetails) = this
            fun setOfferToken(token: String) = this
            fun build() = ProductDetailsParams()
        }

        companion object {
            fun newBuilder() = Builder()
        }
    }

    class SubscriptionUpdateParams private constructor() {
        object ReplacementMode {
            const val WITH_TIME_PRORATION = 1
        }

        class Builder {
            fun setOldPurchaseToken(token: String) = this
            fun setSubscriptionReplacementMode(mode: Int) = this
            fun build() = SubscriptionUpdateParams()
        }

        companion object {
            fun newBuilder() = Builder()
        }
    }

    class Builder {
        fun setProductDetailsParamsList(list: List<ProductDetailsParams>) = this
        fun setSubscriptionUpdateParams(params: SubscriptionUpdateParams) = this
        fun setObfuscatedAccountId(id: String?) = this
        fun build() = BillingFlowParams()
    }

    companion object {
        fun newBuilder() = Builder()
    }
}

class BillingClient private constructor(private val listener: PurchasesUpdatedListener) {
    object BillingResponseCode {
        const val SERVICE_UNAVAILABLE = 2
        const val OK = 0
        const val USER_CANCELED = 1
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_UNAVAILABLE = 4
    }

    object ProductType {
        const val SUBS = "subs"
    }

    var isReady = false
        private set

    fun startConnection(listener: BillingClientStateListener) {
        // Connects at once and reports OK before returning, whereas the real client binds to the
        // Play service and calls back later.
        isReady = true
        listener.onBillingSetupFinished(ok())
    }

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        // Ignores the flow parameters and always reports a cancelled purchase, whereas the real
        // client opens Play's purchase screen.
        Handler(Looper.getMainLooper()).post {
            listener.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED, "Użytkownik anulował zakup"), null)
        }
        return ok()
    }

    internal fun ok() = BillingResult(BillingResponseCode.OK, "")

    class Builder(context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases(params: PendingPurchasesParams) = this
        // Without a listener this builds a client with an empty one, whereas the real builder
        // throws.
        fun build() = BillingClient(listener ?: PurchasesUpdatedListener { _, _ -> })
    }

    companion object {
        /** The store's catalogue and the account's purchases: empty unless a test adds to them. */
        @JvmField val products = ArrayList<ProductDetails>()
        @JvmField val purchases = ArrayList<Purchase>()

        fun newBuilder(context: Context) = Builder(context)
    }
}

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult {
    // Looks the token up in the shared purchases list and answers ITEM_UNAVAILABLE when it is
    // absent, instead of asking Play.
    val purchase = BillingClient.purchases.firstOrNull { it.purchaseToken == params.purchaseToken }
        ?: return BillingResult(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, "Nieznany zakup")
    purchase.isAcknowledged = true
    return ok()
}

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult {
    val wanted = params.productList.map { it.productId }
    // Answers from the shared products list by id alone, because the product type set on the
    // builder is dropped.
    return ProductDetailsResult(ok(), BillingClient.products.filter { it.productId in wanted })
}

suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult =
    PurchasesResult(ok(), BillingClient.purchases.toList())
