/*
 * Wraps a Play Billing client for subscriptions: it connects when asked, queries product details
 * and owned purchases, launches purchase or replacement flows, and acknowledges purchases.
 * ensureConnected is the only method here that starts a connection; the query, launch and
 * acknowledge methods do not check readiness themselves. Concurrent connection requests are
 * coordinated through mutex and connection, so callers share one pending setup. Each other
 * suspending call is limited to 20 seconds and turns an expiry into a SERVICE_UNAVAILABLE result
 * with the debug message "timeout" instead of throwing. Purchase outcomes from launched flows
 * arrive at purchasesListener, not as return values.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

class BillingManager(
    context: Context,
    val coroutineScope: CoroutineScope,
    val queryStore: QueryStore,
    val purchasesListener: PurchasesUpdatedListener,
    val purchaseStore: QueryStore,
) {
    /**
     * Holds the latest connection attempt. It is reused only while still active, so a finished
     * attempt is replaced by the next ensureConnected call that finds the client not ready.
     */
    var connection: Deferred<BillingResult>? = null

    /**
     * The application context keeps the client from holding on to an Activity. Purchase updates
     * from any flow go to purchasesListener.
     */
    val billingClient: BillingClient = BillingClient.newBuilder(context.applicationContext)
        .setListener { billingResult, purchases ->
            purchasesListener.onPurchasesUpdated(billingResult, purchases)
        }
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    /**
     * Guards reading and replacing connection so that two callers cannot start two setups at the
     * same time.
     */
    val mutex = Mutex()

    /**
     * If no answer arrives within 20000 ms, the caller gets a SERVICE_UNAVAILABLE result rather
     * than a TimeoutCancellationException.
     */
    suspend fun acknowledgePurchase(purchaseToken: String): BillingResult =
        withTimeoutOrNull(20000L) {
            billingClient.acknowledgePurchase(
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()
            )
        } ?: BillingResult.newBuilder()
            .setResponseCode(BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE)
            .setDebugMessage("timeout")
            .build()

    /**
     * Returns OK at once when the client is ready. Otherwise it returns whatever response code
     * onBillingSetupFinished reports for the shared attempt, which may be an error.
     */
    suspend fun ensureConnected(): BillingResult {
        if (billingClient.isReady) {
            return BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.OK)
                .build()
        }

        // A single connection attempt is shared by all callers while it is still running.
        val connectionToWaitFor = mutex.withLock {
            // Checked again under the lock because another caller may have finished connecting
            // while this one waited for the mutex.
            if (billingClient.isReady) {
                return BillingResult.newBuilder()
                    .setResponseCode(BillingClient.BillingResponseCode.OK)
                    .build()
            }

            // The attempt runs in coroutineScope rather than the caller's scope, so cancelling one
            // waiting caller does not cancel the setup that other callers share.
            connection?.takeIf { it.isActive }
                ?: coroutineScope.async {
                    suspendCancellableCoroutine<BillingResult> { continuation ->
                        billingClient.startConnection(object : BillingClientStateListener {
                            override fun onBillingSetupFinished(billingResult: BillingResult) {
                                // Skips resuming if the coroutine was already cancelled before
                                // setup finished.
                                if (continuation.isActive) {
                                    continuation.resume(billingResult)
                                }
                            }

                            // Nothing is done here. After a disconnect, isReady is false, and a
                            // later ensureConnected starts a fresh attempt once the previous
                            // deferred is no longer active.
                            override fun onBillingServiceDisconnected() {
                            }
                        })
                    }
                }.also { connection = it }
        }

        // Awaiting outside the lock lets other callers take the same deferred while setup is still
        // running.
        return connectionToWaitFor.await()
    }

    /**
     * Returns only whether the flow could be launched; the purchase result itself goes to
     * purchasesListener.
     */
    fun launchBillingFlow(
        activity: Activity,
        productDetails: ProductDetails,
        offerToken: String,
        obfuscatedAccountId: String?,
        oldToken: String?,
    ): BillingResult {
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .setOfferToken(offerToken)
                .build()
        )

        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)

        // A non-blank oldToken turns the purchase into a replacement of that subscription with
        // time proration.
        if (!oldToken.isNullOrBlank()) {
            flowParams.setSubscriptionUpdateParams(
                BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldPurchaseToken(oldToken)
                    .setSubscriptionReplacementMode(
                        BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.WITH_TIME_PRORATION
                    )
                    .build()
            )
        }

        // Blank ids and ids longer than 64 characters are replaced by null. For example, a
        // 65-character id launches the flow without any account id.
        val accountId = if (obfuscatedAccountId == null || obfuscatedAccountId.isBlank() || obfuscatedAccountId.length > 64)
            null
        else
            obfuscatedAccountId

        flowParams.setObfuscatedAccountId(accountId)

        return billingClient.launchBillingFlow(activity, flowParams.build())
    }

    /**
     * Every id is queried as a subscription. On timeout, the result pairs SERVICE_UNAVAILABLE with
     * an empty list.
     */
    suspend fun queryProductDetails(productIds: List<String>): ProductDetailsResult {
        val productList = productIds.map { productId ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        }

        val productDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()

        return withTimeoutOrNull(20000L) {
            billingClient.queryProductDetails(productDetailsParams)
        } ?: ProductDetailsResult(
            BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE)
                .setDebugMessage("timeout")
                .build(),
            emptyList()
        )
    }

    /**
     * Only subscription purchases are queried. A timeout also yields an empty list, so callers
     * should check the response code before reading an empty list as no purchases.
     */
    suspend fun queryPurchases(): PurchasesResult {
        val purchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()

        return withTimeoutOrNull(20000L) {
            billingClient.queryPurchasesAsync(purchasesParams)
        } ?: PurchasesResult(
            BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE)
                .setDebugMessage("timeout")
                .build(),
            emptyList()
        )
    }
}
