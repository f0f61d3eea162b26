package unnamed

import kotlinx.coroutines.launch

/** A tax payment's kind: the card's badge and bar in its colour. */
enum class TaxType(@JvmField val color: Long) {
    ZUS(0xFF1565C0), PIT(0xFF2E7D32), VAT(0xFF6A1B9A), CIT(0xFFEF6C00), INFO(0xFF616161);

    companion object {
        /** zus, pit, vat or cit in any case; anything else, or none, is INFO. */
        fun of(type: String?) = entries.firstOrNull { it != INFO && it.name.equals(type, ignoreCase = true) } ?: INFO
    }
}

class TaxPaymentItem(
    @JvmField val type: String?, @JvmField val title: String, @JvmField val subtitle: String?, @JvmField val amount: Double?,
    @JvmField val dueDate: String?, @JvmField val period: String?, @JvmField val dateTime: String?,
)

/** Icons that the settings and tax pieces build on first use. */
object SettingsIcons {
    @JvmField var accountCircle: ImageVector? = null
    @JvmField var logout: ImageVector? = null
    @JvmField var key: ImageVector? = null
    @JvmField var share: ImageVector? = null
    @JvmField var arrowBack: ImageVector? = null
    @JvmField var checkCircle: ImageVector? = null
    @JvmField var lock: ImageVector? = null
    @JvmField var schedule: ImageVector? = null
}

/** The messages, cards and badges that the settings and tax pieces are made of. */
object Panels {
    @JvmField val verticalSpacing = 6f
    @JvmField val barHeight = 4f

    @JvmStatic
    fun PanelMessageWithIcon(icon: ImageVector, text: String, tint: Long, modifier: UiModifier?, weight: FontWeight?, composer: Composer, changed: Int, defaults: Int) {
        composer.emit(UiNode("row")) {
            IconKt.Icon(icon, null, null, tint, composer, 0, 0)
            composer.emit(UiNode("text").set("text", text).set("weight", weight?.weight))
        }
    }

    /** What a feature of the office shows while the office's account is inactive. */
    @JvmStatic
    fun PlaceholderPanel(modifier: UiModifier?, composer: Composer, changed: Int, defaults: Int) =
        ScanWidgets.card(modifier, null, ScreenContents.officeInactive, composer, 0, 0)

    /** An empty list's message. */
    @JvmStatic
    fun MessageText(text: String, composer: Composer, changed: Int) {
        composer.emit(UiNode("text").set("text", text))
    }

    @JvmStatic
    fun FeatureCard(icon: ImageVector, title: String, description: String, composer: Composer, changed: Int) =
        ScanWidgets.card(null, null, body { c ->
            PanelMessageWithIcon(icon, title, 0L, null, FontWeight.labelWeight, c, 0, 0)
            c.emit(UiNode("text").set("text", description))
        }, composer, 0, 0)

    @JvmStatic
    fun TaxTypeBadge(type: TaxType, composer: Composer, changed: Int) {
        composer.emit(UiNode("text").set("text", type.name).set("weight", 600).set("badge", type.color))
    }
}

internal fun body(content: (Composer) -> Unit) = ComposableLambda(0, BinaryFunction { c, _ -> content(c as Composer) })

private fun button(onClick: Callback, enabled: Boolean, label: ComposableLambda) =
    body { Dialog.textButton(onClick, null, enabled, null, null, null, label, it, 0, 0) }

/** The settings sections that the account menu opens, each a dialog, and the tax payments list. */
object SettingsScreens {
    fun show(session: AuthSessionManager, navigator: Navigator, composer: Composer) {
        val user = StateCollectors.collectAsState(session.user, composer).value as UserProfile?
        val state = StateCollectors.collectAsState(session.entitlements.state, composer).value as ScreenState
        val close = Callback { navigator.section.value = null; null }
        val section = navigator.section.value
        // A temporary password opens the password change by itself, until it is changed.
        val forced = user?.mustChangePassword == true
        val shown = if (forced) SettingsSection.CHANGE_PASSWORD else section
        composer.startReplaceGroup(shown?.ordinal ?: -1)
        when (shown) {
            SettingsSection.CHANGE_PASSWORD -> passwordDialog(session, forced, close, composer)
            SettingsSection.SUBSCRIPTION -> AlertDialogs.alertDialog(close, button(close, true, ScreenContents.closeIcon), null, ScreenContents.subscriptionLabel, body {
                ScreenContents.featureCards.compose(it)
                SubscriptionUi.ToggleSection(session, close, it, 0)
            }, composer)
            SettingsSection.DELETE_ACCOUNT -> deletionDialog(session, close, composer)
            null -> {}
        }
        composer.end(false)
        // A Play subscription bound to another account: move it here, or leave it.
        if (state.purchaseTransfer != null) {
            val entitlements = session.entitlements
            val leave = Callback { entitlements.dismissPurchaseTransfer() }
            AlertDialogs.alertDialog(leave,
                button(Callback { session.scope.launch { entitlements.claimPurchases() } }, true, ScreenContents.moveLabel),
                button(leave, true, ScreenContents.cancelLabel),
                ScreenContents.transferTitle, ScreenContents.transferText, composer)
        }
    }

    /** Current and new password; a forced change offers logging out instead of cancelling. */
    private fun passwordDialog(session: AuthSessionManager, forced: Boolean, close: Callback, composer: Composer) {
        val currentPassword = composer.remember { MutableValue("") }
        val newPassword = composer.remember { MutableValue("") }
        val error = composer.remember { MutableValue<String?>(null) }
        val loading = composer.remember { MutableValue(false) }
        val submit = Callback {
            loading.value = true
            error.value = null
            session.scope.launch { changePassword(session, forced, close, currentPassword, newPassword, error, loading) }
        }
        val dismiss = if (forced) button(Callback { session.scope.launch { session.logout() } }, true, ScreenContents.passwordLogoutLabel) else button(close, true, ScreenContents.cancelIcon)
        AlertDialogs.alertDialog(if (forced) Callback { null } else close, button(submit, !loading.value, ScreenContents.changePasswordButton), dismiss, ScreenContents.changePasswordLabel, body { c ->
            if (forced) ScreenContents.temporaryPasswordNotice.compose(c)
            c.textField("Obecne has\u0142o", currentPassword.value, UnaryFunction { currentPassword.value = it as String; null }, password = true)
            c.textField("Nowe has\u0142o", newPassword.value, UnaryFunction { newPassword.value = it as String; null }, password = true)
            error.value?.let { ScanWidgets.errorMessage(it, c, 0) }
        }, composer)
    }

    /** The office deletes the account on request: the explanation, asking once more before sending, then the confirmation. */
    private fun deletionDialog(session: AuthSessionManager, close: Callback, composer: Composer) {
        val asking = composer.remember { MutableValue(false) }
        val sent = composer.remember { MutableValue(false) }
        val error = composer.remember { MutableValue<String?>(null) }
        val sending = composer.remember { MutableValue(false) }
        val content = PremiumSupportContent(session.scope, session, asking, sent, error, sending)
        AlertDialogs.alertDialog(close, button(close, true, if (sent.value) ScreenContents.doneLabel else ScreenContents.closeIcon), null,
            if (sent.value) ScreenContents.deletionSentTitle else ScreenContents.deletionTitle, body { content.invoke(BoxScope, it, 0) }, composer)
        if (asking.value) {
            val send = Callback {
                asking.value = false
                sending.value = true
                error.value = null
                session.scope.launch {
                    try {
                        session.clientApi.requestAccountDeletion()
                        sent.value = true
                    } catch (e: Exception) {
                        error.value = ErrorMessages.describe(e, "Nie uda\u0142o si\u0119 wys\u0142a\u0107 pro\u015bby.")
                    } finally {
                        sending.value = false
                    }
                }
            }
            val cancel = Callback { asking.value = false; null }
            AlertDialogs.alertDialog(cancel, button(send, true, ScreenContents.sendRequestLabel),
                button(cancel, true, ScreenContents.deletionCancelLabel), null, ScreenContents.deletionQuestion, composer)
        }
    }

    /** The tax payments the office lists, each on its card; an empty state when there are none. */
    fun taxPayments(session: AuthSessionManager, composer: Composer) {
        val items = composer.remember { MutableValue<List<TaxPaymentItem>?>(null) }
        val error = composer.remember { MutableValue<String?>(null) }
        val load = composer.remember {
            Callback {
                session.scope.launch {
                    try {
                        items.value = session.clientApi.taxPayments()
                        error.value = null
                    } catch (e: Exception) {
                        error.value = ErrorMessages.describe(e, "Nie uda\u0142o si\u0119 pobra\u0107 p\u0142atno\u015bci.")
                    }
                }
            }
        }
        composer.remember { load() }
        val account = (StateCollectors.collectAsState(session.entitlements.state, composer).value as ScreenState).account
        val list = items.value
        when {
            account?.status == "OFFICE_INACTIVE" -> ScreenContents.officeInactivePanel.compose(composer)
            error.value != null -> {
                ScanWidgets.errorMessage(error.value!!, composer, 0)
                Dialog.textButton(load, null, true, null, null, null, ScreenContents.retryLabel, composer, 0, 0)
            }
            list == null -> {}
            list.isEmpty() -> ScreenContents.noTaxInfo.compose(composer)
            else -> list.forEachIndexed { i, item ->
                composer.startReplaceGroup(i)
                ScreenContents.taxBar.invoke(TaxType.of(item.type), composer, 0)
                ScanWidgets.card(null, null, ComposableLambdas.composableLambda(-1959714092, TaxPaymentContent(item, 0), composer), composer, 384, 3)
                composer.end(false)
            }
        }
    }
}
