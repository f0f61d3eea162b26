/*
 * Builds the logged-in plan screen and the subscription UI pieces out of small callback and
 * content objects. PlanScreen and SubscriptionScreens read the entitlement store's state and the
 * session's user as observed values. They keep screen-local flags, such as the open menu and the
 * offer list, in remembered MutableValues and pass them into content objects that the composer
 * runs. The Callback classes turn taps into flag changes or into coroutines, launched in the
 * remembered scope, that call EntitlementsStore or AuthSessionManager; their results come back
 * through the observed state. External pages and settings open through start, which never throws
 * when no app can handle them.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The plan screen of the logged-in root: the account button and its menu over the state, the plan and the notes. */
object PlanScreen {
    @JvmStatic
    fun show(session: AuthSessionManager, navigator: Navigator, composer: Composer) {
        // Opens a replace group that composer.end closes at the end of show; the two must stay
        // paired on every path.
        composer.startReplaceGroup(-1_530_117_811)
        val store = session.entitlements
        // Observed values, so a change in the store's state or in the logged-in user recomposes
        // this screen.
        val state = StateCollectors.collectAsState(store.state, composer)
        val user = StateCollectors.collectAsState(session.user, composer)
        val scope = Effects.rememberCoroutineScope(composer)
        // Remembered so that the flags survive recomposition; both start false, which keeps the
        // menu and the offer list closed.
        val menuOpen = composer.remember { MutableValue(false) }
        val offersOpen = composer.remember { MutableValue(false) }
        val actions = ComposableLambdas.composableLambda(-1_086_541_296, PlanScreenContent(menuOpen, scope, session, user, navigator.section), composer)
        // The top bar is a row that holds the account actions built just above.
        val topBar = body { c -> c.emit(UiNode("row")) { actions.invoke(RowScope, c, 0) } }
        Scaffolds.scaffold(null, topBar, null, null, null, 0, 0L, 0L, null,
            ComposableLambdas.composableLambda(1_208_331_742, PlanScreenContent(offersOpen, store, state, composer.context(), scope), composer), composer, 0, 0)
        // Enabled only while the offers are open. Back then runs StateAction kind 20, which clears
        // the flag, so back closes the offer list instead of leaving the screen.
        BackHandlers.backHandler(offersOpen.value, StateAction(offersOpen, 20), composer, 0)
        composer.end(false)
    }
}

/** The store's offers and the website build's test-program notice, each in a card. */
object SubscriptionScreens {
    /** Loads the account and the offers when shown; the offer list with purchasing and restoring. */
    @JvmStatic
    fun offers(store: EntitlementsStore, modifier: UiModifier?, composer: Composer, changed: Int, defaults: Int) {
        composer.startReplaceGroup(-1_394_018_117)
        val state = StateCollectors.collectAsState(store.state, composer)
        val scope = Effects.rememberCoroutineScope(composer)
        // Keyed on Unit, so it runs once each time the offers enter the composition and is not
        // restarted by state changes.
        Effects.launchedEffect(LoadAccountHandler(store, null, 6), composer, Unit)
        // Passes the activity here, where testProgramNotice passes only a context.
        ScanWidgets.card(modifier, null, ComposableLambdas.composableLambda(-62_178_211, TestProgramScreen(composer.activity(), scope, store, state, 3), composer), composer, 384, 2)
        composer.end(false)
    }

    @JvmStatic
    fun testProgramNotice(store: EntitlementsStore, composer: Composer, changed: Int) {
        composer.startReplaceGroup(1_750_330_901)
        val state = StateCollectors.collectAsState(store.state, composer)
        val scope = Effects.rememberCoroutineScope(composer)
        ScanWidgets.card(null, null, ComposableLambdas.composableLambda(-931_650_372, TestProgramScreen(composer.context(), scope, store, state, 1), composer), composer, 384, 3)
        composer.end(false)
    }

    /** One offer: its name, price and period; tapping it buys it. */
    @JvmStatic
    fun offerCard(offer: Offer, enabled: Boolean, onClick: Callback, composer: Composer, changed: Int) =
        composer.contentButton("button", onClick, enabled, body { c ->
            c.emit(UiNode("text").set("text", offer.label).set("weight", 600))
            // Without a period only the price shows; with one, the price and the period are joined
            // by " / ".
            c.emit(UiNode("text").set("text", if (offer.periodShort.isEmpty()) offer.price else "${offer.price} / ${offer.periodShort}"))
        })
}

/** Icons that the subscription pieces build on first use. */
object PlanIcons {
    @JvmField var gift: ImageVector? = null
    @JvmField var creditCard: ImageVector? = null
}

object States {
    @JvmStatic
    fun setFlag(state: MutableValue<Boolean>, value: Boolean) {
        state.value = value
    }
}

/** Makes DateFormats' price format: grouped thousands and two decimals, the Polish way. */
class IndexedInitializer(kind: Int) : Callback {
    /**
     * With the locale's symbols, 1234.5 becomes 1 234,50, where the gap is the locale's grouping
     * separator, and 3 becomes 3,00; two decimals are always printed.
     */
    override fun invoke(): Any? = DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(DateFormats.POLISH_LOCALE))
}

/** Starts [intent], in a new task when [context] is no activity; a missing app is ignored. */
internal fun start(context: Context, intent: Intent) {
    // A context that is not an activity has no task of its own to start in, and Android then
    // requires FLAG_ACTIVITY_NEW_TASK.
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // runCatching drops every failure to start, not only a missing app, so callers never see an
    // error.
    runCatching { context.startActivity(intent) }
}

/**
 * Views the URI in whatever app handles it, following start's rules.
 */
private fun open(context: Context, uri: String) = start(context, Intent(Intent.ACTION_VIEW, Uri.parse(uri)))

/** A button's label: its icon, or a spinner while [loading], then the text. */
class LabelContent(private val icon: ImageVector, private val label: String, private val loading: Boolean) : BinaryFunction {
    override fun runStep(first: Any?, second: Any?): Any? {
        val composer = first as Composer
        // The spinner takes the icon's place while loading; the label is shown either way.
        if (loading) Spinners.circular(null, 0L, 2f, 0L, 0, 0f, composer, 0, 0) else IconKt.Icon(icon, null, null, 0L, composer, 0, 0)
        return composer.emit(UiNode("text").set("text", label))
    }
}

class LabeledButtonBlock(
    private val icon: ImageVector, private val label: String, private val loading: Boolean, private val enabled: Boolean,
    private val onClick: Callback, private val changed: Int, private val defaults: Int,
) : BinaryFunction {
    override fun runStep(first: Any?, second: Any?): Any? = SubscriptionUi.LabeledButton(icon, label, loading, enabled, onClick, first as Composer, changed or 1, defaults)
}

class SubscriptionStatusBlock(private val store: EntitlementsStore, private val changed: Int, kind: Int) : BinaryFunction {
    override fun runStep(first: Any?, second: Any?): Any? = SubscriptionUi.SubscriptionStatusPanel(store, first as Composer, changed or 1)
}

class ToggleSectionBlock(private val session: AuthSessionManager, private val onClose: Callback, private val changed: Int, kind: Int) : BinaryFunction {
    override fun runStep(first: Any?, second: Any?): Any? = SubscriptionUi.ToggleSection(session, onClose, first as Composer, changed or 1)
}

/** What the subscription screens load when shown: the account, then the offers it may buy. */
class LoadAccountHandler(private val store: EntitlementsStore, completion: Continuation<*>?, kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // loadProducts starts only after loadAccountInfo has returned.
        store.loadAccountInfo()
        store.loadProducts()
    }
}

/** Sets a flag: kinds 15 (dismissing the menu) and 20 (back from the offers) clear it, the others set it. */
class StateAction(private val state: MutableValue<Boolean>, private val kind: Int) : Callback {
    override fun invoke(): Any? {
        // For example, kind 20 from the offers' back handler gives false and closes them; any kind
        // other than 15 or 20 gives true.
        state.value = kind != 15 && kind != 20
        return Unit
    }
}

/** The empty click of the menu's items that only show something. */
class NoAction(kind: Int) : Callback {
    override fun invoke(): Any? = Unit
}

/**
 * The subscription section's top bar, whose back arrow closes the offers first and then the
 * section; or (kind 0) the account deletion request's send label, a spinner while it is sent.
 */
class ToggleContent private constructor(private val state: MutableValue<Boolean>, private val onClose: Callback?, private val kind: Int) : BinaryFunction {
    /**
     * Always supplies onClose, which the back arrow needs; kind 1 selects the top-bar layout.
     */
    constructor(panelOpen: MutableValue<Boolean>, onClose: Callback) : this(panelOpen, onClose, 1)
    constructor(sending: MutableValue<Boolean>, kind: Int) : this(sending, null, kind)

    override fun runStep(first: Any?, second: Any?): Any? {
        val composer = first as Composer
        // Kind 0 draws only the spinner or the label and returns null instead of a row.
        if (kind == 0) {
            if (state.value) Spinners.circular(null, 0L, 2f, 0L, 0, 0f, composer, 0, 0) else ScreenContents.sendRequestLabel.runStep(composer, 0)
            return null
        }
        return composer.emit(UiNode("row")) {
            // A tap first closes an open panel, and only a tap with the panel closed calls
            // onClose.
            IconButtons.iconButton(Callback { if (state.value) state.value = false else onClose!!.invoke() }, null, true, null, null, ScreenContents.backIcon, composer, 0, 0)
        }
    }
}

/** "Dołącz do programu testów": the store's page for joining the app's test program. */
class Launch(private val context: Context, kind: Int) : Callback {
    /**
     * Built from this app's package name, so the page always belongs to whichever build is
     * running.
     */
    override fun invoke(): Any? = open(context, "https://play.google.com/apps/testing/" + context.packageName)
}

/** The store's actions: kind 0 loads the offers again, 2 checks the access the account has, 5 loads the account again; 1 and 4 restore purchases. */
class Click(private val scope: CoroutineScope, private val store: EntitlementsStore, private val kind: Int) : Callback {
    /**
     * Returns the launched Job; the store call runs in the remembered scope and is cancelled with
     * it.
     */
    override fun invoke(): Any? = scope.launch {
        // Any kind not listed, not only 1 and 4, falls to restorePurchases.
        when (kind) {
            0 -> store.loadProducts()
            2 -> store.checkDocumentAccess()
            5 -> store.loadAccountInfo()
            else -> store.restorePurchases()
        }
    }
}

/** Buys [offer] through the store's payment flow. */
class PurchaseClick(private val activity: Activity, private val scope: CoroutineScope, private val store: EntitlementsStore, private val offer: Offer) : Callback {
    override fun invoke(): Any? = scope.launch { store.launchPurchase(activity, offer) }
}

/** "Przywróć zakupy", with a spinner while restoring. */
class RestoreLabel(private val state: ReadableValue<*>, kind: Int) : BinaryFunction {
    override fun runStep(first: Any?, second: Any?): Any? {
        val composer = first as Composer
        // The state is read as ScreenState; the spinner is drawn before the label, and the label
        // always shows.
        if ((state.value as ScreenState).restoring) Spinners.circular(null, 0L, 2f, 0L, 0, 0f, composer, 0, 0)
        return composer.emit(UiNode("text").set("text", "Przywr\u00f3\u0107 zakupy"))
    }
}

/** "Wyloguj": closes the account menu if it came from there, then logs out. */
class LogoutAction private constructor(private val scope: CoroutineScope, private val menu: MutableValue<Boolean>?, private val session: AuthSessionManager) : Callback {
    constructor(scope: CoroutineScope, menu: MutableValue<Boolean>, session: AuthSessionManager, kind: Int) : this(scope, menu, session)
    constructor(scope: CoroutineScope, session: AuthSessionManager, kind: Int) : this(scope, null, session)

    override fun invoke(): Any? {
        // The menu is closed synchronously before the logout is launched; from the second
        // constructor there is no menu and this line does nothing.
        menu?.value = false
        return scope.launch { session.logout() }
    }
}

/** "Zarządzaj subskrypcją": the store's subscription page, at the plan's product when known. */
class PurchaseAction(scope: ColumnScope, private val context: Context, private val plan: AccountInfo, kind: Int) : Callback {
    override fun invoke(): Any? {
        // With productId P the query starts with sku=P& before the package; without a known
        // product only the package parameter is sent.
        val product = plan.details?.productId?.let { "sku=$it&" }.orEmpty()
        return open(context, "https://play.google.com/store/account/subscriptions?${product}package=${context.packageName}")
    }
}

/** The account menu's first item: who is logged in. */
class AccountLabel(private val user: ReadableValue<*>, kind: Int) : BinaryFunction {
    override fun runStep(first: Any?, second: Any?): Any? {
        // Draws nothing until a user is logged in.
        val profile = user.value as UserProfile? ?: return null
        val composer = first as Composer
        composer.emit(UiNode("text").set("text", profile.name).set("weight", 600))
        return composer.emit(UiNode("text").set("text", profile.login))
    }
}

/** The plan screen's cards: kind 10 the subscription state, 9 the app's system settings (its permissions). */
class PlanCards(private val kind: Int, private val value: Any) : TriFunction {
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        val composer = second as Composer
        // Kind 10 treats value as the store; any other kind treats it as a Context.
        if (kind == 10) return SubscriptionUi.SubscriptionStatusPanel(value as EntitlementsStore, composer, 0)
        val context = value as Context
        return SubscriptionUi.LabeledButton(Icons.settings(), "Uprawnienia aplikacji", false, true, Callback {
            // Opens this app's details page in the system settings, where its permissions are
            // managed.
            start(context, Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)))
        }, composer, 48, 12)
    }
}

/** A card's message: kind 3 the store's notice, 4 its warning. */
class InfoText(private val text: String, private val kind: Int) : TriFunction {
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        val composer = second as Composer
        // Kind 4 uses the error style; any other kind draws the text in the theme's primary
        // colour.
        if (kind == 4) return ScanWidgets.errorMessage(text, composer, 0)
        return composer.emit(UiNode("text").set("text", text).set("color", AppTheme.colors(composer).primary))
    }
}
