/*
 * Composable content with two layouts chosen by mode. Mode 0 builds a scrollable, padded column.
 * It shows either a sent confirmation with a logout button, or an optional error, a send button
 * and a contact hint. Other modes list buy, manage and restore rows, gated on the account's
 * billing source. Both paths mark the receiver as changed or not, skip when nothing changed, and
 * otherwise emit groups. Each click callback is kept in the composer's remembered slots and
 * rebuilt only when its inputs change.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

/**
 * The fields change meaning with mode. In mode 0, owner is a AuthSessionManager, sentOrContext the
 * sent flag, errorOrStore the error text and busyState the loading flag. In mode 1 they hold the
 * AccountInfo, Context, EntitlementsStore and purchase state.
 */
public final class PremiumSupportContent implements TriFunction {
    /**
     * Only the two constructors set this, to 0 or 1. The casts in invoke depend on the fields
     * matching that value.
     */
    public final int mode;
    public final CoroutineScope scope;
    public final Object owner;
    /**
     * Captured by the StateAction callbacks: the send button uses code 1 and the buy button uses
     * code 18.
     */
    public final MutableValue toggle;
    public final Object sentOrContext;
    public final Object errorOrStore;
    /**
     * Read as a Boolean loading flag in mode 0 and as a ScreenState in mode 1. A value of the
     * other type would fail at the cast in invoke.
     */
    public final ReadableValue busyState;

    /**
     * This constructor always sets mode 0; the constructor taking a AccountInfo sets mode 1.
     */
    public PremiumSupportContent(CoroutineScope scope, AuthSessionManager session, MutableValue asking, MutableValue sent, MutableValue error, MutableValue sending) {
        this.mode = 0;
        this.scope = scope;
        this.owner = session;
        // asking becomes toggle, which the send callback captures.
        this.toggle = asking;
        this.sentOrContext = sent;
        this.errorOrStore = error;
        this.busyState = sending;
    }

    // Mode 0 draws the contact-support section, any other mode the subscription actions.
    @Override
    public final Object invoke(Object receiver, Object composerObj, Object flags) {
        Unit unit = Unit.INSTANCE;

        // The sentinel that rememberedValue returns while a slot holds nothing yet. It is compared
        // by identity.
        EmptyMarker emptyMarker = ComposerDefaults.empty;

        ReadableValue busyState = this.busyState;
        MutableValue toggle = this.toggle;

        Object errorOrStore = this.errorOrStore;
        CoroutineScope scope = this.scope;
        Object owner = this.owner;
        Object sentOrContext = this.sentOrContext;
        switch (this.mode) {
            case 0: {
                // Assumes the caller passes a BoxScope, a Composer and an Integer in this mode.
                BoxScope boxScope = (BoxScope) receiver;

                AuthSessionManager session = (AuthSessionManager) owner;
                ReadableValue sentState = (MutableValue) sentOrContext;
                ReadableValue errorState = (MutableValue) errorOrStore;
                MutableValue loadingState = (MutableValue) busyState;

                Composer composer = (Composer) composerObj;
                int changedFlags = (Integer) flags;

                // Only dereferences the receiver, so a null scope throws a NullPointerException
                // before any composer call.
                boxScope.getClass();
                // Bits 1 and 2 (mask 6) hold the receiver's change state. When both are clear, the
                // composer is asked, and 4 (changed) or 2 (unchanged) is ORed in. For example,
                // flags 0 with an unchanged scope become 2.
                if ((changedFlags & 6) == 0) {
                    changedFlags |= composer.changed(boxScope) ? 4 : 2;
                }
                // Mask 0x13 keeps bits 0, 1 and 4. Flags of 18 mask to 18 and pass false, so a
                // skip is allowed. Flags of 20, where the receiver changed, mask to 16 and force
                // execution. Skipping reuses the previous output for this group.
                if (!composer.shouldExecute(changedFlags & 1, (changedFlags & 0x13) != 18)) {
                    composer.skipToGroupEnd();
                } else {
                    // The modifiers apply in the order written: fill within the box, vertical
                    // scroll with a remembered state, then 16 of padding.
                    UiModifier modifier = Paddings.padding(Scrolling.verticalScroll(DimensKt.fillIn(EmptyModifier.instance, boxScope), Scrolling.rememberScrollState(composer)), 16.0F);
                    ColumnPolicy measurePolicy = ColumnPolicies.measurePolicy(new SpacedArrangement(14.0F, new Logger(1)), Alignments.columnAlignment, composer, 6);
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalMap localMap = composer.currentCompositionLocalMap();
                    UiModifier materialized = ModifierMaterializer.materialize(composer, modifier);
                    NodeFactory factory = UiNodeSetters.constructor;
                    // The node must be started before the branch. When inserting, a new node is
                    // made from the factory; otherwise the existing node is reused. Either way,
                    // the setters below then write its policy, locals, key hash and modifier, and
                    // end(true) closes it.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(UiNodeSetters.setMeasurePolicy, composer, measurePolicy);
                    Updater.set(UiNodeSetters.setLocals, composer, localMap);
                    Updater.set(UiNodeSetters.setCompositeKeyHash, composer, Integer.valueOf(keyHash));
                    Updater.update(composer, UiNodeSetters.applyHash);
                    Updater.set(UiNodeSetters.setModifier, composer, materialized);
                    // The intro card shows in both states.
                    ScanWidgets.card(null, null, ScreenContents.deletionIntro, composer, 384, 3);
                    if ((Boolean) sentState.getValue()) {
                        // Each branch uses its own group key, so the remembered values of the sent
                        // branch are never read by the unsent branch, and the reverse.
                        composer.startReplaceGroup(-280491383);
                        ScanWidgets.card(null, null, ScreenContents.deletionSent, composer, 384, 3);
                        // A plain | is used instead of || so both checks run. Each records its
                        // input in the slot table, and short-circuiting would shift later slots.
                        boolean changedAction = composer.changedInstance(scope) | composer.changedInstance(session);
                        Object onClose = composer.rememberedValue();
                        // The close callback is rebuilt only when the scope or session
                        // instance changes, or when nothing is stored yet.
                        if (changedAction || onClose == emptyMarker) {
                            onClose = new LogoutAction(scope, session, 0);
                            composer.updateRememberedValue(onClose);
                        }
                        Dialog.textButton((Callback) onClose, DimensKt.fillMaxWidth, false, null, null, null, ScreenContents.logoutButtonLabel, composer, 805306416, 508);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(-280091328);
                        String error = (String) errorState.getValue();
                        if (error == null) {
                            // An empty group is opened even without an error, so both arms start
                            // exactly one group for the end(false) below.
                            composer.startReplaceGroup(-280088012);
                        } else {
                            composer.startReplaceGroup(-280088011);
                            ScanWidgets.errorMessage(error, composer, 0);
                        }
                        composer.end(false);
                        // The send button is disabled while the loading flag is true.
                        boolean enabled = !(Boolean) loadingState.getValue();
                        FillElement fullWidth = DimensKt.fillMaxWidth;
                        CornerShape shape = RoundedCorner.shape(10.0F);
                        ButtonColorSet colors = ButtonStyles.colors(ColorPalette.accent, ColorPalette.contrastColor, 0L, 0L, composer, 12);
                        boolean askingChanged = composer.changed(toggle);
                        Object onSend = composer.rememberedValue();
                        // Rebuilt when the toggle state object changed or the slot is empty.
                        if (askingChanged || onSend == emptyMarker) {
                            onSend = new StateAction(toggle, 1);
                            composer.updateRememberedValue(onSend);
                        }
                        Buttons.button((Callback) onSend, fullWidth, enabled, shape, colors, null, null, ComposableLambdas.composableLambda(429226154, new ToggleContent(loadingState, 0), composer), composer, 805306416, 480);
                        TextStyle bodyStyle = ((Typography) composer.consume(TypographyLocal.local)).bodyMedium;
                        Text.text("Mo\u017cesz te\u017c napisa\u0107 do biura bezpo\u015brednio \u2014 w zak\u0142adce Czat lub e-mailem.",
                                null, ((AppState) composer.consume(AppStateKey.local)).onSurfaceVariant, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, bodyStyle, composer, 6,
                                0, 131066);
                        // Closes the unsent-branch group; end(true) below closes the column node.
                        composer.end(false);
                    }
                    composer.end(true);
                }
                break;
            }
            default: {
                // Assumes a ColumnScope receiver and, from the mode 1 constructor, an AccountInfo,
                // a Context and an EntitlementsStore.
                ColumnScope columnScope = (ColumnScope) receiver;

                AccountInfo account = (AccountInfo) owner;
                Context context = (Context) sentOrContext;
                EntitlementsStore entitlementsStore = (EntitlementsStore) errorOrStore;

                Composer composer = (Composer) composerObj;
                int changedFlags = (Integer) flags;

                columnScope.getClass();
                // Uses the same receiver change-flag protocol as the box branch.
                if ((changedFlags & 6) == 0) {
                    changedFlags |= composer.changed(columnScope) ? 4 : 2;
                }
                if (!composer.shouldExecute(changedFlags & 1, (changedFlags & 0x13) != 18)) {
                    composer.skipToGroupEnd();
                } else {
                    // Objects.equals tolerates null. A null source therefore shows both the buy
                    // and manage rows, "iap" shows only manage, and "grant" hides both.
                    String source = account.billingSource;
                    // An origin of "iap" or "grant" counts as owned and hides the buy row.
                    boolean alreadyOwned = Objects.equals(source, "iap") || Objects.equals(source, "grant");
                    if (!alreadyOwned) {
                        composer.startReplaceGroup(237863837);
                        ImageVector premiumIcon = Icons.premium();
                        Object onBuy = composer.rememberedValue();
                        // No inputs are compared here, so the buy callback is built once per slot
                        // and keeps the first toggle it saw.
                        if (onBuy == emptyMarker) {
                            onBuy = new StateAction(toggle, 18);
                            composer.updateRememberedValue(onBuy);
                        }
                        SubscriptionUi.LabeledButton(premiumIcon, "Wykup Orlinex Plus", false, false, (Callback) onBuy, composer, 24624, 12);
                        DividerLine.draw(null, 0.0F, 0L, composer, 0);
                    } else {
                        // The empty group keeps the group count equal across arms before
                        // end(false).
                        composer.startReplaceGroup(232199052);
                    }
                    composer.end(false);
                    // The manage row appears for every source except "grant".
                    if (!Objects.equals(source, "grant")) {
                        composer.startReplaceGroup(238182052);
                        ImageVector creditCard = PlanIcons.creditCard;
                        // Outlined credit card icon, built once and cached.
                        if (creditCard == null) {
                            VectorBuilder builder = new VectorBuilder("Outlined.CreditCard", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            SolidColor fill = new SolidColor(ColorPalette.defaultColor);
                            PathBuilder path = new PathBuilder(1);
                            path.moveTo(20.0F, 4.0F);
                            path.lineTo(4.0F, 4.0F);
                            path.curveToRelative(-1.11F, 0.0F, -1.99F, 0.89F, -1.99F, 2.0F);
                            path.lineTo(2.0F, 18.0F);
                            path.curveToRelative(0.0F, 1.11F, 0.89F, 2.0F, 2.0F, 2.0F);
                            path.horizontalLineToRelative(16.0F);
                            path.curveToRelative(1.11F, 0.0F, 2.0F, -0.89F, 2.0F, -2.0F);
                            path.lineTo(22.0F, 6.0F);
                            path.curveToRelative(0.0F, -1.11F, -0.89F, -2.0F, -2.0F, -2.0F);
                            path.close();
                            path.moveTo(20.0F, 18.0F);
                            path.lineTo(4.0F, 18.0F);
                            path.verticalLineToRelative(-6.0F);
                            path.horizontalLineToRelative(16.0F);
                            path.verticalLineToRelative(6.0F);
                            path.close();
                            path.moveTo(20.0F, 8.0F);
                            path.lineTo(4.0F, 8.0F);
                            path.lineTo(4.0F, 6.0F);
                            path.horizontalLineToRelative(16.0F);
                            path.verticalLineToRelative(2.0F);
                            path.close();
                            VectorBuilder.addPath(builder, path.nodes, fill);
                            creditCard = builder.build();
                            // Stored in a static field, so later calls and other instances reuse
                            // the same vector.
                            PlanIcons.creditCard = creditCard;
                        }
                        // A masked value of 4 means the column scope changed. That, a new context
                        // instance or a new account instance rebuilds the manage callback.
                        boolean changedManage = (changedFlags & 0xe) == 4 | composer.changedInstance(context) | composer.changedInstance(account);
                        Object onManage = composer.rememberedValue();
                        if (changedManage || onManage == emptyMarker) {
                            onManage = new PurchaseAction(columnScope, context, account, 20);
                            composer.updateRememberedValue(onManage);
                        }
                        SubscriptionUi.LabeledButton(creditCard, "Zarz\u0105dzaj subskrypcj\u0105", false, false, (Callback) onManage, composer, 48, 12);
                        DividerLine.draw(null, 0.0F, 0L, composer, 0);
                    } else {
                        composer.startReplaceGroup(232199052);
                    }
                    composer.end(false);
                    ImageVector restoreIcon = Icons.restore();
                    // Both values read the same restoring flag, so the restore button shows busy
                    // exactly when it is disabled.
                    boolean busy = ((ScreenState) busyState.getValue()).restoring;
                    boolean enabled = !((ScreenState) busyState.getValue()).restoring;
                    // The restore callback is rebuilt when the scope or entitlements store
                    // instance changes, or when nothing is stored yet.
                    boolean changedRestore = composer.changedInstance(scope) | composer.changedInstance(entitlementsStore);
                    Object onRestore = composer.rememberedValue();
                    if (changedRestore || onRestore == emptyMarker) {
                        onRestore = new Click(scope, entitlementsStore, 4);
                        composer.updateRememberedValue(onRestore);
                    }
                    SubscriptionUi.LabeledButton(restoreIcon, "Przywr\u00f3\u0107 zakupy", busy, enabled, (Callback) onRestore, composer, 48, 0);
                }
                break;
            }
        }
        // Both modes return Unit after emitting or skipping their content.
        return unit;
    }

    /**
     * Sets mode 1. The parameters come in a different order from the mode 0 constructor.
     */
    public PremiumSupportContent(AccountInfo account, Context context, CoroutineScope scope, EntitlementsStore store, MutableValue offersOpen, ReadableValue uiState) {
        this.mode = 1;
        this.owner = account;
        this.sentOrContext = context;
        this.scope = scope;
        this.errorOrStore = store;
        // offersOpen becomes toggle, which the buy callback captures.
        this.toggle = offersOpen;
        this.busyState = uiState;
    }
}
