/*
 * Renders one of three composable bodies for an account and plan screen, chosen by the kind field
 * that each constructor fixes. Kind 1 draws an account icon button in a box, plus a dropdown whose
 * content is a new kind-0 instance. That instance's state is kind 1's toggle, so the menu items'
 * actions get the same value that expands the dropdown. Kind 0 lays out the dropdown's menu items
 * and caches each callback in the composer's remembered slots. Kind 2 takes the content padding
 * and shows either an offers column or a scrolling details column built from the current
 * ScreenState, depending on toggle. Each body skips its group when the change flags allow, and
 * otherwise matches every startReplaceGroup or startReusableNode with an end call.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class PlanScreenContent implements TriFunction {
    /**
     * Set only by the constructors, to 0, 1 or 2. The switch's default branch is the kind-2 body.
     */
    public final int kind;
    public final CoroutineScope scope;
    /**
     * Holds an AuthSessionManager for kinds 0 and 1 and an EntitlementsStore for kind 2. Each
     * branch casts it to the type its constructor stored, so a mismatched kind and owner fails
     * with a ClassCastException.
     */
    public final Object owner;
    /**
     * Kind 0 passes it to AccountLabel, kind 1 uses it as the dropdown's expanded flag, and in
     * kind 2 its Boolean value chooses the offers column over the details column.
     */
    public final MutableValue toggle;
    /**
     * Kind 0 treats it as the flag passed to its NavigationAction and LogoutAction callbacks. Kind
     * 1 hands it to the kind-0 menu as that menu's toggle. Kind 2 reads a ScreenState from it.
     */
    public final ReadableValue state;
    /**
     * Holds the section value for kinds 0 and 1 and the Android Context for kind 2.
     */
    public final Object extra;

    public PlanScreenContent(CoroutineScope scope, AuthSessionManager session, MutableValue toggle, MutableValue state, MutableValue extra) {
        // Kind 0 is the dropdown menu body. The kind-1 body builds this variant for its dropdown
        // and passes its own expanded flag as state.
        kind = 0;
        this.scope = scope;
        this.owner = session;
        this.toggle = toggle;
        this.state = state;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object receiver, Object composerObj, Object flags) {
        // kind selects which of the three composable bodies this lambda renders
        EmptyMarker empty = ComposerDefaults.empty;
        ReadableValue stateRef = this.state;
        Unit unit = Unit.INSTANCE;
        Object extraRef = this.extra;
        Object ownerRef = this.owner;
        switch (this.kind) {
            case 0: {
                AuthSessionManager session = (AuthSessionManager) ownerRef;
                MutableValue showMenu = (MutableValue) stateRef;
                MutableValue section = (MutableValue) extraRef;
                ColumnScope menuScope = (ColumnScope) receiver;
                Composer composer = (Composer) composerObj;
                int changedFlags = (Integer) flags;
                // Dereferences the receiver only to throw a NullPointerException early if it is
                // null.
                menuScope.getClass();
                // The body runs only when the change flags call for it. Otherwise skipToGroupEnd skips the
                // group and the earlier output stays.
                if (composer.shouldExecute(changedFlags & 1, (changedFlags & 17) != 16)) {
                    // The fixed key lets the composer keep the same label lambda across
                    // recompositions instead of treating it as new content.
                    ComposableLambda label = ComposableLambdas.composableLambda(1159640141, new AccountLabel(this.toggle, 4), composer);
                    // Remembered slots are handed back in call order. Every rememberedValue call
                    // in this body must therefore run on each composition in the same sequence, or
                    // later calls receive another item's cached callback.
                    Object firstAction = composer.rememberedValue();
                    if (firstAction == empty) {
                        firstAction = new NoAction(19);
                        composer.updateRememberedValue(firstAction);
                    }
                    Menus.menuItem(label, (Callback) firstAction, null, null, false, null, null, composer, 196662, 476);
                    Object secondAction = composer.rememberedValue();
                    if (secondAction == empty) {
                        secondAction = new NoAction(19);
                        composer.updateRememberedValue(secondAction);
                    }
                    Menus.menuItem(ScreenContents.versionLabel, (Callback) secondAction, null, null, false, null, null, composer, 196662, 476);
                    DividerLine.draw(null, 0.0f, 0L, composer, 0);
                    Object firstOption = composer.rememberedValue();
                    if (firstOption == empty) {
                        // The three NavigationAction callbacks share showMenu and section and
                        // differ only in the index passed as their last argument.
                        firstOption = new NavigationAction(showMenu, section, 0);
                        composer.updateRememberedValue(firstOption);
                    }
                    Menus.menuItem(ScreenContents.changePasswordLabel, (Callback) firstOption, null, ScreenContents.keyIcon, false, null, null, composer, 3126, 500);
                    Object secondOption = composer.rememberedValue();
                    if (secondOption == empty) {
                        secondOption = new NavigationAction(showMenu, section, 1);
                        composer.updateRememberedValue(secondOption);
                    }
                    Menus.menuItem(ScreenContents.subscriptionLabel, (Callback) secondOption, null, ScreenContents.subscriptionIcon, false, null, null, composer, 3126, 500);
                    Object thirdOption = composer.rememberedValue();
                    if (thirdOption == empty) {
                        thirdOption = new NavigationAction(showMenu, section, 2);
                        composer.updateRememberedValue(thirdOption);
                    }
                    Menus.menuItem(ScreenContents.deleteAccountLabel, (Callback) thirdOption, null, ScreenContents.deleteAccountIcon, false, null, null, composer, 3126, 500);
                    DividerLine.draw(null, 0.0f, 0L, composer, 0);
                    CoroutineScope scopeRef = this.scope;
                    // This action is rebuilt when scope or session changes, since it captures
                    // both. The non-short-circuit | makes both changedInstance checks always run.
                    boolean changed = composer.changedInstance(scopeRef) | composer.changedInstance(session);
                    Object sessionAction = composer.rememberedValue();
                    if (changed || sessionAction == empty) {
                        sessionAction = new LogoutAction(scopeRef, showMenu, session, 5);
                        composer.updateRememberedValue(sessionAction);
                    }
                    Menus.menuItem(ScreenContents.logoutLabel, (Callback) sessionAction, null, ScreenContents.logoutIcon, false, null, null, composer, 3078, 500);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            case 1: {
                AuthSessionManager session = (AuthSessionManager) ownerRef;
                MutableValue user = (MutableValue) stateRef;
                MutableValue section = (MutableValue) extraRef;
                RowScope rowScope = (RowScope) receiver;
                Composer composer = (Composer) composerObj;
                int changedFlags = (Integer) flags;
                // Same early null check on the receiver as in kind 0.
                rowScope.getClass();
                if (composer.shouldExecute(changedFlags & 1, (changedFlags & 17) != 16)) {
                    // Layout node setup: when composer.inserting is set the node is created through
                    // factory, otherwise the existing node is reused. The Updater calls then write the
                    // policy, locals, hash and modifier onto it.
                    MeasurePolicy measurePolicy = BoxPolicies.boxMeasurePolicy(Alignments.boxAlignment, false);
                    // Long.hashCode folds the 64-bit compound key into an int by XOR of its two
                    // halves before it is stored on the node.
                    int hash = Long.hashCode(composer.compoundKeyHash);
                    LocalMap locals = composer.currentCompositionLocalMap();
                    UiModifier modifier = ModifierMaterializer.materialize(composer, EmptyModifier.instance);
                    NodeFactory factory = UiNodeSetters.constructor;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(UiNodeSetters.setMeasurePolicy, composer, measurePolicy);
                    Updater.set(UiNodeSetters.setLocals, composer, locals);
                    Updater.set(UiNodeSetters.setCompositeKeyHash, composer, Integer.valueOf(hash));
                    Updater.update(composer, UiNodeSetters.applyHash);
                    Updater.set(UiNodeSetters.setModifier, composer, modifier);
                    // Both StateAction callbacks capture the expanded flag and are built once,
                    // because neither the flag nor its holder changes for this lambda.
                    Object openAction = composer.rememberedValue();
                    MutableValue expanded = this.toggle;
                    if (openAction == empty) {
                        openAction = new StateAction(expanded, 14);
                        composer.updateRememberedValue(openAction);
                    }
                    IconButtons.iconButton((Callback) openAction, null, false, null, null, ScreenContents.accountIcon, composer, 1572870, 62);
                    // Reading the value during composition makes this body recompose whenever the
                    // flag changes, which opens or closes the dropdown.
                    boolean isExpanded = (Boolean) expanded.getValue();
                    Object dismissAction = composer.rememberedValue();
                    if (dismissAction == empty) {
                        dismissAction = new StateAction(expanded, 15);
                        composer.updateRememberedValue(dismissAction);
                    }
                    // Constructor argument order maps scope, session and user to scope, owner and
                    // toggle. Expanded becomes the kind-0 state and section becomes extra.
                    Menus.dropdownMenu(isExpanded, (Callback) dismissAction, null, 0L, null, null, null, 0L, 0.0f, ComposableLambdas.composableLambda(-923960195, new PlanScreenContent(this.scope, session, user, expanded, section), composer), composer, 48);
                    // end(true) closes the node opened by startReusableNode above.
                    composer.end(true);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            default: {
                EntitlementsStore store = (EntitlementsStore) ownerRef;
                Context context = (Context) extraRef;
                PaddingInsets contentPadding = (PaddingInsets) receiver;
                Composer composer = (Composer) composerObj;
                int changedFlags = (Integer) flags;
                HorizontalAlignment alignment = Alignments.columnAlignment;
                // Early null check on the padding receiver, as in the other branches.
                contentPadding.getClass();
                // Bits 2 and 4 record whether the caller already knows if contentPadding changed.
                // With neither set, the composer compares it and stores 4 for changed or 2 for
                // unchanged.
                if ((changedFlags & 6) == 0) {
                    changedFlags |= composer.changed(contentPadding) ? 4 : 2;
                }
                // Example: incoming flags of 16 with unchanged padding become 18, and 18 & 19
                // equals 18, so the body may be skipped. Changed padding gives 20, and 20 & 19 is
                // 16, so it runs.
                if (composer.shouldExecute(changedFlags & 1, (changedFlags & 19) != 18)) {
                    MutableValue toggle = this.toggle;
                    // Each toggle branch opens a replace group with its own key. Switching
                    // branches therefore replaces the content rather than reusing slots from the
                    // other column.
                    if ((Boolean) toggle.getValue()) {
                        composer.startReplaceGroup(-1354518211);
                        UiModifier padded = Paddings.padding(DimensKt.fillMaxSize, contentPadding);
                        ColumnPolicy column = ColumnPolicies.measurePolicy(Arrangements.top, alignment, composer, 0);
                        int hash = Long.hashCode(composer.compoundKeyHash);
                        LocalMap locals = composer.currentCompositionLocalMap();
                        UiModifier modifier = ModifierMaterializer.materialize(composer, padded);
                        NodeFactory factory = UiNodeSetters.constructor;
                        // Same node setup as the kind-1 box, here with a top-arranged column
                        // policy and the padded full-size modifier.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        Updater.set(UiNodeSetters.setMeasurePolicy, composer, column);
                        Updater.set(UiNodeSetters.setLocals, composer, locals);
                        Updater.set(UiNodeSetters.setCompositeKeyHash, composer, Integer.valueOf(hash));
                        Updater.update(composer, UiNodeSetters.applyHash);
                        Updater.set(UiNodeSetters.setModifier, composer, modifier);
                        SubscriptionScreens.offers(store, null, composer, 8, 2);
                        // end(true) closes the column node and end(false) the replace group.
                        // Swapping or dropping either one unbalances the composer's group stack.
                        composer.end(true);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(-1358621340);
                        // The replace group is opened and closed at once, so the details column
                        // below sits outside it and is closed by the end(true) at the end of this
                        // branch.
                        composer.end(false);
                        // contentPadding is applied outside the vertical scroll and the 16 padding
                        // inside it, so only the inner padding scrolls with the content. The
                        // scroll state is remembered across recompositions.
                        UiModifier padded = Paddings.padding(Scrolling.verticalScroll(Paddings.padding(DimensKt.fillMaxSize, contentPadding), Scrolling.rememberScrollState(composer)), 16.0f);
                        // Children of the details column are spaced 14 apart.
                        ColumnPolicy column = ColumnPolicies.measurePolicy(new SpacedArrangement(14.0f, new Logger(1)), alignment, composer, 6);
                        int hash = Long.hashCode(composer.compoundKeyHash);
                        LocalMap locals = composer.currentCompositionLocalMap();
                        UiModifier modifier = ModifierMaterializer.materialize(composer, padded);
                        NodeFactory factory = UiNodeSetters.constructor;
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        Updater.set(UiNodeSetters.setMeasurePolicy, composer, column);
                        Updater.set(UiNodeSetters.setLocals, composer, locals);
                        Updater.set(UiNodeSetters.setCompositeKeyHash, composer, Integer.valueOf(hash));
                        Updater.update(composer, UiNodeSetters.applyHash);
                        Updater.set(UiNodeSetters.setModifier, composer, modifier);
                        TextStyle titleStyle = AppTheme.typography(composer).labelMedium;
                        Text.text("Stan", null, AppTheme.colors(composer).onSurfaceVariant, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, titleStyle, composer, 6, 0, 131066);
                        ScanWidgets.card(null, null, ComposableLambdas.composableLambda(2089364914, new PlanCards(10, store), composer), composer, 384, 3);
                        ReadableValue uiState = this.state;
                        // plan may be null, and every condition below checks it before reading
                        // billingSource or status.
                        AccountInfo plan = ((ScreenState) uiState.getValue()).account;
                        // When billingDisabled is set, only a management note or the store's "none" content is
                        // shown, never the plan card.
                        if (((ScreenState) uiState.getValue()).billingDisabled) {
                            composer.startReplaceGroup(1140529758);
                            planNotes: {
                                String planType;
                                // Notes appear only for a non-null plan that is neither an office
                                // plan nor in the office-inactive state. Otherwise an empty group
                                // keeps every startReplaceGroup matched by an end.
                                if (plan != null && !Objects.equals(planType = plan.billingSource, "office_plan") && !Objects.equals(plan.status, "OFFICE_INACTIVE")) {
                                    composer.startReplaceGroup(1140705187);
                                    // An iap plan with null details still gets the Google Play
                                    // note, because the platform then compares as null. An iap
                                    // plan on platform apple falls through to the none check below
                                    // and gets an empty group.
                                    if (Objects.equals(planType, "iap")) {
                                        PlanDetails purchase = plan.details;
                                        if (!Objects.equals(purchase != null ? purchase.platform : null, "apple")) {
                                            composer.startReplaceGroup(1140806464);
                                            TextStyle noteStyle = AppTheme.typography(composer).bodySmall;
                                            Text.text("Subskrypcj\u0105 kupion\u0105 w Google Play zarz\u0105dzasz w aplikacji Sklep Google Play → Płatności i subskrypcje → Subskrypcje.", null, AppTheme.colors(composer).onSurfaceVariant, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, noteStyle, composer, 6, 0, 131066);
                                            composer.end(false);
                                            break planNotes;
                                        }
                                    }
                                    // For plan type "none", the store draws its own content
                                    // through testProgramNotice instead of a note.
                                    if (Objects.equals(planType, "none")) {
                                        composer.startReplaceGroup(1699379085);
                                        SubscriptionScreens.testProgramNotice(store, composer, 8);
                                    } else {
                                        composer.startReplaceGroup(1135837102);
                                    }
                                    composer.end(false);
                                } else {
                                    composer.startReplaceGroup(1135837102);
                                }
                            }
                            // The first end closes either the plan-notes group or the empty
                            // fallback group, and the second closes the billingDisabled group.
                            // break planNotes lands here after the inner note group is already
                            // closed.
                            composer.end(false);
                            composer.end(false);
                        } else {
                            String planType;
                            // When billingDisabled is false, the plan card is shown under the same office
                            // checks. The Google Play cancel note follows unless the plan type is
                            // "grant".
                            if (plan != null && !Objects.equals(planType = plan.billingSource, "office_plan") && !Objects.equals(plan.status, "OFFICE_INACTIVE")) {
                                composer.startReplaceGroup(1141327946);
                                // The plan card's content gets the plan, the store, toggle and
                                // uiState, so it works on the same state this lambda reads.
                                ScanWidgets.card(null, new PaddingInsets(0.0f, 0.0f, 0.0f, 0.0f), ComposableLambdas.composableLambda(-2066956746, new PremiumSupportContent(plan, context, this.scope, store, toggle, uiState), composer), composer, 432, 1);
                                if (!Objects.equals(planType, "grant")) {
                                    composer.startReplaceGroup(1142342731);
                                    TextStyle noteStyle = AppTheme.typography(composer).bodySmall;
                                    Text.text("Subskrypcję anulujesz w Google Play → Płatności i subskrypcje → Subskrypcje; dostęp trwa do końca opłaconego okresu, potem odnowienie nie następuje.", null, AppTheme.colors(composer).onSurfaceVariant, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, noteStyle, composer, 6, 0, 131066);
                                } else {
                                    composer.startReplaceGroup(1135837102);
                                }
                                // Closes the note group or its empty fallback. The end after the
                                // else closes the card group or the empty group opened when the
                                // office checks fail.
                                composer.end(false);
                            } else {
                                composer.startReplaceGroup(1135837102);
                            }
                            composer.end(false);
                        }
                        String planType;
                        // The two info lines are hidden only when billingDisabled is set and the plan type is
                        // "none", the case testProgramNotice covered above. Once the type is "none", the
                        // office_plan check always passes.
                        if (((ScreenState) uiState.getValue()).billingDisabled && plan != null && Objects.equals(planType = plan.billingSource, "none") && !Objects.equals(planType, "office_plan") && !Objects.equals(plan.status, "OFFICE_INACTIVE")) {
                            composer.startReplaceGroup(1135837102);
                        } else {
                            composer.startReplaceGroup(1142943511);
                            // ScreenState is read again here rather than reused, so each field
                            // comes from the state's current value.
                            String notice = ((ScreenState) uiState.getValue()).notice;
                            // Each info string is shown only when non-null. The group key differs per
                            // branch, so composition can tell which branch ran.
                            if (notice == null) {
                                composer.startReplaceGroup(1142966233);
                            } else {
                                composer.startReplaceGroup(1142966234);
                                ScanWidgets.card(null, null, ComposableLambdas.composableLambda(216435466, new InfoText(notice, 3), composer), composer, 384, 3);
                            }
                            composer.end(false);
                            String warning = ((ScreenState) uiState.getValue()).warning;
                            if (warning == null) {
                                composer.startReplaceGroup(1143106446);
                            } else {
                                composer.startReplaceGroup(1143106447);
                                ScanWidgets.card(null, null, ComposableLambdas.composableLambda(1599353537, new InfoText(warning, 4), composer), composer, 384, 3);
                            }
                            composer.end(false);
                        }
                        // Closes whichever group the info-lines condition opened.
                        composer.end(false);
                        // This card always appears in the details column, after any info cards,
                        // and receives the Context instead of the store.
                        ScanWidgets.card(null, new PaddingInsets(0.0f, 0.0f, 0.0f, 0.0f), ComposableLambdas.composableLambda(204749161, new PlanCards(9, context), composer), composer, 432, 1);
                        // The longer version text is used only when billingDisabled is set.
                        String versionText = ((ScreenState) uiState.getValue()).billingDisabled ? "Wersja 1.0.0 (4) · ze strony app-vendor.example" : "Wersja 1.0.0 (4)";
                        TextStyle versionStyle = AppTheme.typography(composer).bodySmall;
                        Text.text(versionText, null, AppTheme.colors(composer).onSurfaceVariant, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, versionStyle, composer, 0, 0, 131066);
                        // Closes the scrolling details column node opened earlier in this branch.
                        composer.end(true);
                    }
                    // Both toggle branches reach this return only after their node and group ends
                    // are balanced.
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
        }
    }

    public PlanScreenContent(MutableValue toggle, CoroutineScope scope, AuthSessionManager session, MutableValue state, MutableValue extra) {
        // Kind 1 is the account icon button with its dropdown. Toggle is the expanded flag here,
        // and state is the value handed to the kind-0 menu as its toggle.
        kind = 1;
        this.toggle = toggle;
        this.scope = scope;
        this.owner = session;
        this.state = state;
        this.extra = extra;
    }

    /**
     * Builds kind 2. The store is the owner and the Context goes in extra.
     */
    public PlanScreenContent(MutableValue toggle, EntitlementsStore store, MutableValue state, Context context, CoroutineScope scope) {
        kind = 2;
        this.toggle = toggle;
        this.owner = store;
        this.state = state;
        this.extra = context;
        // In kind 2 the scope is used only to build PremiumSupportContent for the plan card.
        this.scope = scope;
    }
}
