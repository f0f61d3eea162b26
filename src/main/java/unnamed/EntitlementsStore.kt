package unnamed

import android.app.Activity
import android.content.Context
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Stan ekranu zakupów: oferty z Google Play, zakupy ze sklepu i ich przypisanie do konta w API.
 */
class EntitlementsStore(
    context: Context,
    private val api: ClientApi,
    @JvmField val scope: CoroutineScope,
    billingDisabled: Boolean,
    ) : PurchasesUpdatedListener, QueryStore {

    /**
     * Created on first use. The store's own billing methods reach it only after their
     * billingDisabled checks, so with billing disabled they never create it.
     */
    private val backend: Lazy<BillingManager> = lazy { BillingManager(context, scope, this, this, this) }

    fun getBackend(): BillingManager = backend.value

    private val _state = MutableStateFlow(ScreenState(billingDisabled = billingDisabled))

    @JvmField
    val state: MutableStateFlow<ScreenState> = _state

    /**
     * Tokeny zakupów z odrzuconego banera o subskrypcji przypisanej do innego konta.
     * Autosync nie pokazuje dla nich banera ponownie.
     */
    val dismissedTokens = HashSet<String>()

    /** Autosync ([syncEntitlements]) już ruszył. */
    private var syncing: Boolean = false

    /** Identyfikatory produktów Premium: stałe oraz te, które API podało dla konta. */
    fun knownProductIds(): Set<String> {
        // Server SKUs are added to the fixed list, never substituted for it, so purchases of the
        // fixed products are still recognised when the account lists others.
        val fromServer: List<String> = _state.value.account?.skus.orEmpty()
        return (premiumProductIds + fromServer).toSet()
    }

    /** Po wylogowaniu: stan od nowa, autosync może ruszyć ponownie. */
    fun clear() {
        syncing = false
        dismissedTokens.clear()
        _state.value = ScreenState(billingDisabled = _state.value.billingDisabled)
    }

    /** Wynik zakupu z Google Play trafia do [handlePurchases]; anulowanie daje pustą listę. */
    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        scope.launch { handlePurchases(purchases.orEmpty()) }
    }

    /** Zamyka baner o subskrypcji przypisanej do innego konta. */
    fun dismissPurchaseTransfer() {
        // Remembering the tokens lets silent autosync skip re-showing the banner for the same
        // purchases after a 409.
        _state.value.purchaseTransfer?.purchases?.forEach { dismissedTokens.add(it.purchaseToken) }
        _state.update { it.copy(purchaseTransfer = null) }
    }

    /** Przenosi subskrypcję z banera na to konto. */
    suspend fun claimPurchases() {
        val conflict = _state.value.purchaseTransfer ?: return
        // The banner is cleared before the network call, so a second tap returns at the line
        // above. If the claim fails again with 409, claimTransfer makes it a warning rather than a
        // new banner.
        _state.update { it.copy(purchaseTransfer = null) }
        val moved = acknowledgePurchases(conflict.purchases, claimTransfer = true)
        if (moved) {
            _state.update { it.copy(notice = "Subskrypcja zosta\u0142a przeniesiona na to konto.") }
        }
    }

    suspend fun loadProducts() {
        if (_state.value.billingDisabled) return
        if (_state.value.loadingProducts) return
        _state.update { it.copy(loadingProducts = true, productsError = null) }
        try {
            // Produkty podane przez API dla konta, a gdy ich brak — stała lista.
            val skus = _state.value.account?.skus?.takeIf { it.isNotEmpty() } ?: premiumProductIds
            val billingResult = getBackend().ensureConnected()
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                _state.update { it.copy(products = emptyList(), productsError = "Sklep chwilowo niedost\u0119pny. ${BillingErrors.describe(billingResult)}") }
                return
            }
            val result: ProductDetailsResult = getBackend().queryProductDetails(skus)
            if (result.result.responseCode != BillingClient.BillingResponseCode.OK) {
                _state.update { it.copy(products = emptyList(), productsError = "Sklep chwilowo niedost\u0119pny. ${BillingErrors.describe(result.result)}") }
                return
            }
            // Details come back in any order. They are sorted by position in skus, for example
            // monthly (index 0) before yearly (index 1). An id missing from skus gets -1 and sorts
            // first. Details without subscription offers are dropped.
            val products = result.details.sortedBy { skus.indexOf(it.productId) }.mapNotNull { it.toOffer() }
            _state.update {
                it.copy(
                    products = products,
                    productsError = if (products.isEmpty()) "Sklep chwilowo niedost\u0119pny. Spr\u00f3buj ponownie za chwil\u0119." else null,
                )
            }
        } finally {
            // Runs on the early returns too, so loadingProducts never stays true after an
            // unavailable store.
            _state.update { it.copy(loadingProducts = false) }
        }
    }

    suspend fun launchPurchase(activity: Activity, offer: Offer) {
        if (_state.value.billingDisabled) return
        if (_state.value.purchasing) return
        val productDetails = offer.details ?: return // oferta bez danych z Google Play → nie ma co kupić
        val offerToken = offer.offerToken ?: return

        // Warning and notice are cleared here, so any warning seen further down came from this
        // call.
        _state.update { it.copy(purchasing = true, warning = null, notice = null) }

        // Po otwarciu okna płatności `purchasing` zostaje true aż do wyniku zakupu.
        var launched = false
        try {
            val billingResult = getBackend().ensureConnected()
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                _state.update { it.copy(warning = BillingErrors.describe(billingResult)) }
                return
            }

            val alreadyOwned: Purchase? = getBackend().queryPurchases().purchases
                .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                .firstOrNull { purchase -> purchase.products.any { it in knownProductIds() } }
            // Only the owned product that matches the offer counts. Buying a different known
            // product still goes to the billing flow.
            if (alreadyOwned != null && offer.productId in alreadyOwned.products) {
                // Ta subskrypcja jest już aktywna w Google Play — zamiast drugiego zakupu przypisujemy ją do konta.
                val records = alreadyOwned.products
                    .filter { it in knownProductIds() }
                    .map { PurchaseRecord(it, alreadyOwned.purchaseToken, alreadyOwned.isAcknowledged) }
                acknowledgePurchases(records)
                // acknowledgePurchases reports failure through warning or purchaseTransfer. The
                // success notice appears only when neither was set.
                if (_state.value.warning == null && _state.value.purchaseTransfer == null) {
                    _state.update { it.copy(notice = "Masz ju\u017c t\u0119 subskrypcj\u0119 w Google Play \u2014 przypisano j\u0105 do konta.") }
                }
                return
            }

            val account = _state.value.account
            val flowResult = getBackend().launchBillingFlow(
                activity = activity,
                productDetails = productDetails,
                offerToken = offerToken,
                oldToken = account?.oldPurchaseToken,
                obfuscatedAccountId = alreadyOwned?.purchaseToken,
            )
            if (flowResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // purchasing is deliberately left true; handlePurchases resets it when the
                // purchase result arrives.
                launched = true
                return
            }
            _state.update { it.copy(warning = BillingErrors.describe(flowResult)) }
        } finally {
            // Every path that does not open the payment sheet (errors, already owned) must release
            // purchasing here.
            if (!launched) {
                _state.update { it.copy(purchasing = false) }
            }
        }
    }

    // -------------------------------------------------------------------------
    // Konto
    // -------------------------------------------------------------------------

    /**
     * Pobiera stan konta z API. Pełne ładowanie tylko przy pierwszym pobraniu.
     */
    suspend fun loadAccountInfo() {
        // The full-screen loading state is shown only while there is no account yet. Refreshes
        // keep the current content visible.
        _state.update { it.copy(loading = it.account == null) }
        try {
            val account = api.fetchEntitlements()
            _state.update { it.copy(account = account, error = null) }
        } catch (e: ApiException) {
            when (e.statusCode()) {
                // A 401 leaves account and error untouched, so syncEntitlements can treat it as
                // "nothing loaded" and allow a retry.
                401 -> Unit
                // A 404 is treated as an account with default entitlements, not as an error.
                404 -> _state.update { it.copy(account = AccountInfo.DEFAULT, error = null) }
                else -> _state.update { it.copy(error = e.message) }
            }
        } catch (e: CancellationException) {
            // Cancellation must propagate. Otherwise the generic catch below would turn it into an
            // error message.
            throw e
        } catch (e: Exception) {
            _state.update { it.copy(error = e.localizedMessage ?: "B\u0142\u0105d") }
        } finally {
            _state.update { it.copy(loading = false) }
        }
    }

    /**
     * „Sprawdź dostęp do dokumentów” — odświeża konto i mówi, czy dokumenty i skanowanie są odblokowane.
     */
    suspend fun checkDocumentAccess() {
        if (_state.value.checking) return
        _state.update { it.copy(checking = true, notice = null, warning = null) }
        try {
            loadAccountInfo()
            val current = _state.value
            val access = current.account?.access
            // After a 401 the previous account and error remain, so this summary reflects the last
            // successful load.
            val err = current.error
            if (err != null) {
                _state.update { it.copy(warning = "Nie uda\u0142o si\u0119 sprawdzi\u0107 dost\u0119pu: $err") }
            } else if (access == null || !access.documents || !access.scanning) {
                _state.update { it.copy(notice = "Dokumenty i Skanowanie nie s\u0105 jeszcze odblokowane dla tego konta.") }
            }
        } finally {
            _state.update { it.copy(checking = false) }
        }
    }

    suspend fun restorePurchases() {
        if (_state.value.billingDisabled) return
        if (_state.value.restoring) return
        _state.update { it.copy(restoring = true, notice = null, warning = null) }
        try {
            // Purchases are pushed to the API first, so the account reloaded next already reflects
            // them. The user is shown store errors here.
            val found = queryPurchases(context = false)
            loadAccountInfo()
            val current = _state.value
            val conflict = current.purchaseTransfer
            // Ostrzeżenie z przypisywania zakupu zostaje zamiast podsumowania.
            if (current.warning == null) {
                if (!found) {
                    _state.update { it.copy(notice = "Nie znaleziono subskrypcji Acme Pro dla tego konta Google.") }
                } else if (current.account?.billingSource == "iap" && conflict == null) {
                    _state.update { it.copy(notice = "Przywr\u00f3cono zakupy.") }
                } else if (conflict == null) {
                    _state.update { it.copy(warning = "Znaleziono subskrypcj\u0119 w Google Play, ale nie uda\u0142o si\u0119 przypisa\u0107 jej do konta. Spr\u00f3buj ponownie za chwil\u0119.") }
                }
            }
        } finally {
            _state.update { it.copy(restoring = false) }
        }
    }

    // -------------------------------------------------------------------------
    // Synchronizacja zakupów
    // -------------------------------------------------------------------------

    /**
     * Autosync: pobiera konto, a potem po cichu przypisuje zakupy z Google Play.
     * Bez konta i bez błędu (np. po 401) można go uruchomić ponownie.
     */
    suspend fun syncEntitlements() {
        if (syncing) return
        syncing = true
        try {
            loadAccountInfo()
        } finally {
            // syncing is reset only when nothing was loaded (for example after a 401 with no
            // earlier error). Once an account or error exists, later calls return immediately.
            if (_state.value.account == null && _state.value.error == null) {
                syncing = false
            }
        }
        if (!syncing) return
        // Runs silently. Store and API failures do not surface as warnings during autosync.
        queryPurchases(context = true)
    }

    /**
     * Pobiera zakupy z Google Play i przypisuje je do konta.
     *
     * @param context `true` = tryb tła, bez komunikatów o błędach.
     * @return `false`, gdy nie ma aktywnej subskrypcji albo nie udało się połączyć ze sklepem.
     */
    suspend fun queryPurchases(context: Boolean): Boolean {
        if (_state.value.billingDisabled) return false
        val billingResult = getBackend().ensureConnected()
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            if (!context) _state.update { it.copy(warning = "Nie uda\u0142o si\u0119 po\u0142\u0105czy\u0107 z Google Play: ${BillingErrors.describe(billingResult)}") }
            return false
        }
        val result = getBackend().queryPurchases()
        if (result.result.responseCode != BillingClient.BillingResponseCode.OK) {
            if (!context) _state.update { it.copy(warning = "Nie uda\u0142o si\u0119 odczyta\u0107 zakup\u00f3w z Google Play: ${BillingErrors.describe(result.result)}") }
            return false
        }
        val records = result.purchases
            .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            .flatMap { purchase ->
                purchase.products
                    .filter { it in knownProductIds() }
                    .map { PurchaseRecord(it, purchase.purchaseToken, purchase.isAcknowledged) }
            }
        // Also false when purchases exist but none is for a known product.
        if (records.isEmpty()) return false
        // true means a purchase was found, not that the API accepted it.
        acknowledgePurchases(records, silent = context)
        return true
    }

    /**
     * Wynik zakupu z Play Billing. Kończy stan `purchasing`.
     */
    suspend fun handlePurchases(purchaseList: List<Purchase>) {
        // The finally block ends purchasing even for an empty list, a cancelled purchase or a
        // failure while assigning.
        try {
            val purchases = purchaseList.filter {
                it.purchaseState == Purchase.PurchaseState.PURCHASED
            }

            // PENDING: płatność jeszcze nie doszła, Premium włączy się po jej zaksięgowaniu.
            val pending = purchaseList.filter { it.purchaseState == Purchase.PurchaseState.PENDING }
            if (pending.isNotEmpty()) {
                _state.update { it.copy(notice = "Zakup czeka na doko\u0144czenie p\u0142atno\u015bci (np. w sklepie lub przez przelew). Premium w\u0142\u0105czy si\u0119 po zaksi\u0119gowaniu wp\u0142aty przez Google Play.") }
            }

            // One record per product. A purchase covering two known products yields two records
            // with the same token.
            val records = purchases.flatMap { purchase ->
                purchase.products
                    .filter { it in knownProductIds() }
                    .map { PurchaseRecord(it, purchase.purchaseToken, purchase.isAcknowledged) }
            }
            if (records.isEmpty()) return

            acknowledgePurchases(records)
        } finally {
            _state.update { it.copy(purchasing = false) }
        }
    }

    /**
     * Przypisuje zakupy do konta w API, a potem potwierdza w Google Play te, które nie są jeszcze potwierdzone.
     *
     * @param claimTransfer przenosi subskrypcję przypisaną do innego konta.
     * @param silent tryb tła: bez komunikatów o błędach.
     * @return `true`, gdy API przyjęło zakupy.
     */
    suspend fun acknowledgePurchases(
        purchases: List<PurchaseRecord>,
        claimTransfer: Boolean = false,
        silent: Boolean = false,
    ): Boolean {
        if (purchases.isEmpty()) return false
        return try {
            // The API must accept the purchase before acknowledging. If this throws, nothing is
            // acknowledged, and the unacknowledged purchase is reported again by a later query or
            // restore.
            val account = api.syncPurchases(purchases, claimTransfer)
            // Każdy niepotwierdzony token potwierdzamy tylko raz.
            purchases.filter { !it.acknowledged }
                .distinctBy { it.purchaseToken }
                .forEach {
                    // An acknowledgement failure is only logged and does not change the result.
                    // The API has already accepted the purchase.
                    val result = getBackend().acknowledgePurchase(it.purchaseToken)
                    if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                        Log.w(
                            "EntitlementsStore",
                            "acknowledge ${it.productId}: ${result.responseCode} "
                                    + result.debugMessage,
                        )
                    }
                }
            // The account is updated only after all acknowledgement attempts, so a cancellation
            // during them leaves the old account in state.
            _state.update { it.copy(account = account, error = null) }
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: ApiException) {
            val code = e.statusCode()
            // Three cases. A user-initiated claim that still conflicts becomes a warning. A
            // foreground sync shows the banner. A silent sync shows it only if no banner is open
            // and at least one token has not been dismissed.
            if (code == 409 && e.errorCode() == "IAP_BOUND_ELSEWHERE") {
                // Subskrypcja jest przypisana do innego konta.
                when {
                    claimTransfer -> _state.update { it.copy(warning = e.message) }
                    !silent -> _state.update { it.copy(purchaseTransfer = PurchaseSet(purchases)) }
                    // W tle baner tylko wtedy, gdy nie został już odrzucony dla tych tokenów.
                    _state.value.purchaseTransfer == null && purchases.any { it.purchaseToken !in dismissedTokens } ->
                        _state.update { it.copy(purchaseTransfer = PurchaseSet(purchases)) }
                }
            } else if (e.errorCode() == "IAP_UNAVAILABLE") {
                if (!silent) _state.update { it.copy(warning = "Sklep chwilowo niedost\u0119pny \u2014 zakup zostanie przypisany do konta, gdy serwer b\u0119dzie dost\u0119pny.") }
            } else if (code == 401) {
                // 401 is returned quietly, even outside silent mode.
                return false
            } else if (!silent) {
                _state.update { it.copy(warning = "Zakup zosta\u0142 zarejestrowany w Google Play, ale nie uda\u0142o si\u0119 przypisa\u0107 go do konta: ${e.message} U\u017cyj \u201ePrzywr\u00f3\u0107 zakupy\u201d.") }
            }
            false
        } catch (e: Exception) {
            if (!silent) _state.update { it.copy(warning = "Zakup zosta\u0142 zarejestrowany w Google Play, ale nie uda\u0142o si\u0119 przypisa\u0107 go do konta: ${e.localizedMessage ?: "b\u0142\u0105d"} U\u017cyj \u201ePrzywr\u00f3\u0107 zakupy\u201d.") }
            false
        }
    }

    companion object {
        @JvmField val premiumProductIds = listOf(
            "pl.contivo.klient.premium.monthly",
            "pl.contivo.klient.premium.yearly",
        )

        /** Okres rozliczeniowy ISO 8601, np. `P1M`, `P1Y`. */
        private val billingPeriodRegex = Regex("^P(\\d+)([DWMY])$")

        private fun ProductDetails.toOffer(): Offer? {
            // Non-subscription products have no subscription offers and yield no Offer.
            val offers = subscriptionOfferDetails ?: return null
            // Plan bazowy (bez oferty promocyjnej), a gdy go brak — pierwsza oferta.
            val base = offers.firstOrNull { it.offerId == null } ?: offers.firstOrNull() ?: return null
            // Ostatnia faza cenowa to cena odnawiania.
            val phase = base.pricingPhases.pricingPhaseList.lastOrNull() ?: return null
            val billingPeriod = phase.billingPeriod
            // Fallbacks apply in order: name, then title, then a fixed label chosen by product id.
            val label = name.takeUnless { it.isBlank() }
                ?: title.takeUnless { it.isBlank() }
                ?: if (productId == "pl.contivo.klient.premium.yearly") "Premium rocznie" else "Premium miesi\u0119cznie"
            // Example: "P3M" gives "co 3 mies." here and "3 mies." below, and "P1Y" gives
            // "rocznie" and "rok". A period that does not match the regex gives an empty string.
            val periodLabel = billingPeriodRegex.find(billingPeriod)?.let { match ->
                val count = match.groupValues[1].toInt()
                when (match.groupValues[2]) {
                    "D" -> if (count == 1) "dziennie" else "co $count dni"
                    "W" -> if (count == 1) "tygodniowo" else "co $count tyg."
                    "M" -> if (count == 1) "miesi\u0119cznie" else "co $count mies."
                    "Y" -> if (count == 1) "rocznie" else "co $count lata"
                    else -> ""
                }
            } ?: ""
            val periodShort = billingPeriodRegex.find(billingPeriod)?.let { match ->
                val count = match.groupValues[1].toInt()
                when (match.groupValues[2]) {
                    "D" -> if (count == 1) "dzie\u0144" else "$count dni"
                    "W" -> if (count == 1) "tydzie\u0144" else "$count tyg."
                    "M" -> if (count == 1) "miesi\u0105c" else "$count mies."
                    "Y" -> if (count == 1) "rok" else "$count lata"
                    else -> ""
                }
            } ?: ""
            return Offer(productId, label, phase.formattedPrice, periodLabel, periodShort, this, base.offerToken)
        }
    }
}
