/*
 * Builds Compose screens for showing and managing a subscription: a full-width labeled button, a
 * status panel that reads an entitlements store, and a section screen that wires that store, a
 * panel-open flag and back handling into a scaffold, plus factories for indicator objects. Each
 * composable follows the same shape: start a restart group, decide from the change flags whether
 * to run or skip the body, end the group, then install a block that calls the function again with
 * the same arguments. The status panel collects the store's state and takes exactly one branch:
 * loading, error with retry, inactive-office status, office plan, grant, in-app purchase, or no
 * subscription. The gift icon is built on first use and cached in a static field shared by all
 * later compositions.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Holds only static members; each composable takes the composer and change flags as trailing
 * parameters.
 */
public abstract class SubscriptionUi {
    // Compose change flags: bit 4 of defaults selects the default for loading, bit 8 the default for enabled.
    public static final void LabeledButton(ImageVector icon, String label, boolean loading, boolean enabled, Callback onClick, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(-2038033348);
        // Icon slot occupies bits 1–2: 4 when the composer sees a new icon, 2 when unchanged,
        // merged with whatever the caller already knew in changed.
        int dirty = (composer.changed(icon) ? 4 : 2) | changed;
        int loadingDefault = defaults & 4;
        int dirtyLoading;
        if (loadingDefault != 0) {
            // Both bits of the loading slot are set when the default applies, so the argument
            // passed in is never compared.
            dirtyLoading = dirty | 0x180;
        } else {
            dirtyLoading = dirty | (composer.changed(loading) ? 256 : 128);
        }
        int enabledDefault = defaults & 8;
        int flags;
        if (enabledDefault != 0) {
            flags = dirtyLoading | 0xc00;
        } else {
            flags = dirtyLoading | (composer.changed(enabled) ? 2048 : 1024);
        }
        // onClick occupies bits 13–14; it is compared only when the caller's flags hold no
        // knowledge of it, giving 16384 for a new instance and 8192 for the same one.
        if ((changed & 0x6000) == 0) {
            flags |= composer.changedInstance(onClick) ? 16384 : 8192;
        }
        // Mask 0x2493 takes bit 0 and the low bit of each of the five slots; 0x2492 means every
        // slot reports unchanged, so the body is skipped. Example: icon same (2), label reported
        // same by the caller (0x10), loading default (0x180), enabled default (0xc00), onClick
        // same (0x2000) gives 0x2492 after masking, so nothing is re-executed.
        if (composer.shouldExecute(flags & 1, (flags & 0x2493) != 9362)) {
            // Defaults are applied only when the body runs; the restart block below passes
            // defaults again, so a restarted call reapplies them.
            if (loadingDefault != 0) {
                loading = false;
            }
            if (enabledDefault != 0) {
                enabled = true;
            }
            // Flags are moved into the button's slot layout. flags >> 12 & 0xe moves onClick from
            // bits 13–14 to bits 1–2, and flags >> 3 & 0x380 moves enabled, for example 0xc00 >>
            // 3 = 0x180.
            Buttons.button(onClick, DimensKt.fillMaxWidth, enabled, null, null, new PaddingInsets(14.0F, 12.0F, 14.0F, 12.0F),
                    ComposableLambdas.composableLambda(/* key= */ 839504889, new LabelContent(icon, label, loading), composer), composer,
                    flags >> 12 & 0xe | 0x30c00030 | flags >> 3 & 0x380, 376);
        } else {
            // Skipping keeps the button emitted by the previous composition.
            composer.skipToGroupEnd();
        }
        // The returned scope is null when nothing in the body was read as state; otherwise the
        // block lets recomposition restart just this function with the captured arguments.
        RecomposeScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            updateScope.block = new LabeledButtonBlock(icon, label, loading, enabled, onClick, changed, defaults);
        }
    }

    /**
     * Shows the current subscription state of store inside a column with 6 dp spacing. Which
     * branch is drawn depends on the account, the loading and error fields of the screen state,
     * the account's status and its billing source.
     */
    public static final void SubscriptionStatusPanel(EntitlementsStore store, Composer composer, int changed) {
        composer.startRestartGroup(-1683499198);
        // Store slot is bits 1–2; (flags & 3) == 2 means unchanged with bit 0 clear, which lets
        // the whole panel skip.
        int flags = changed | (composer.changedInstance(store) ? 4 : 2);
        if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
            // Reading state.getValue() below subscribes this function, so a new store state
            // triggers recomposition here.
            ReadableValue state = StateCollectors.collectAsState(store.state, composer);
            // The empty marker appears only on the first composition; storing the scope keeps the
            // same coroutine scope across recompositions for the retry action.
            Object rememberedValue = composer.rememberedValue();
            EmptyMarker empty = ComposerDefaults.empty;
            if (rememberedValue == empty) {
                rememberedValue = Effects.rememberCoroutineScope(composer);
                composer.updateRememberedValue(rememberedValue);
            }
            CoroutineScope scope = (CoroutineScope) rememberedValue;
            AccountInfo entitlements = ((ScreenState) state.getValue()).account;
            ColumnPolicy columnPolicy = ColumnPolicies.measurePolicy(new SpacedArrangement(6.0F, new Logger(1)), Alignments.columnAlignment, composer, 6);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap = composer.currentCompositionLocalMap();
            EmptyModifier baseModifier = EmptyModifier.instance;
            UiModifier modifier = ModifierMaterializer.materialize(composer, baseModifier);
            NodeFactory nodeConstructor = UiNodeSetters.constructor;
            // createNode runs on first insertion and useNode reuses the existing node afterwards;
            // the setters then push policy, locals, key hash and modifier onto it. This node is
            // closed by the end(true) near the bottom of the method.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = UiNodeSetters.setMeasurePolicy;
            Updater.set(setMeasurePolicy, composer, columnPolicy);
            NodeSetter setLocalMap = UiNodeSetters.setLocals;
            Updater.set(setLocalMap, composer, localMap);
            NodeSetter setKeyHash = UiNodeSetters.setCompositeKeyHash;
            Updater.set(setKeyHash, composer, keyHash);
            NodeUpdate applyKeyHash = UiNodeSetters.applyHash;
            Updater.update(composer, applyKeyHash);
            NodeSetter setModifier = UiNodeSetters.setModifier;
            Updater.set(setModifier, composer, modifier);
            // The spinner shows only while there is no account yet; if an account is already
            // present during a reload, that account is drawn instead.
            if (entitlements == null && ((ScreenState) state.getValue()).loading) {
                composer.startReplaceGroup(-410319101);
                RowPolicy rowPolicy = RowPolicies.measurePolicy(Arrangements.start, Alignments.centerVertically, composer, 48);
                int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
                LocalMap rowLocalMap = composer.currentCompositionLocalMap();
                UiModifier rowModifier = ModifierMaterializer.materialize(composer, baseModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                Updater.set(setMeasurePolicy, composer, rowPolicy);
                Updater.set(setLocalMap, composer, rowLocalMap);
                ComposeHelpers.updateCompositeKeyHash(rowKeyHash, composer, setKeyHash, composer, applyKeyHash);
                Updater.set(setModifier, composer, rowModifier);
                // An 18 dp square circular spinner with a 2 dp stroke, followed by an 8 dp spacer
                // and a grey checking label.
                Spinners.circular(DimensKt.squareSize(baseModifier, 18.0F), 0L, 2.0F, 0L, 0, 0.0F, composer, 390, 58);
                Spacers.spacer(composer, DimensKt.width(8.0F));
                Text.text("Sprawdzam\u2026", null, ((AppState) composer.consume(AppStateKey.local)).onSurfaceVariant, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 6, 0, 262138);
                // end(true) closes the row node, end(false) the replace group that wraps it.
                composer.end(true);
                composer.end(false);
            } else if (entitlements == null) {
                composer.startReplaceGroup(165311513);
                String errorMessage = ((ScreenState) state.getValue()).error;
                String message = errorMessage == null ? "Nie uda\u0142o si\u0119 sprawdzi\u0107 stanu subskrypcji." : errorMessage;
                Text.text(message, null, ((AppState) composer.consume(AppStateKey.local)).onSurfaceVariant, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                        262138);
                // (flags & 0xe) == 4 means the caller already marked store as changed; otherwise
                // the composer compares the instance. A new scope or store rebuilds the click so
                // it never acts on a stale pair.
                boolean invalid = composer.changedInstance(scope) | ((flags & 0xe) == 4 || composer.changedInstance(store));
                Object rememberedRetry = composer.rememberedValue();
                if (invalid || rememberedRetry == empty) {
                    rememberedRetry = new Click(scope, store, 5);
                    composer.updateRememberedValue(rememberedRetry);
                }
                Buttons.button((Callback) rememberedRetry, null, false, null, null, null, ScreenContents.retryLabel, composer, 805306368, 510);
                composer.end(false);
            } else {
                // The status check comes before the source checks, so an inactive-office status
                // wins over any billing source.
                String source = entitlements.billingSource;
                PlanDetails details = entitlements.details;
                if (Objects.equals(entitlements.status, "OFFICE_INACTIVE")) {
                    composer.startReplaceGroup(165597302);
                    Panels.PanelMessageWithIcon(Icons.block(), "Biuro nie udost\u0119pnia panelu", 0L, null, FontWeight.labelWeight, composer, 24624, 12);
                    TextStyle bodyMedium = ((Typography) composer.consume(TypographyLocal.local)).bodyMedium;
                    Text.text("Konto Twojego biura w Ledgero jest nieaktywne. Skontaktuj si\u0119 z biurem.", null,
                            ((AppState) composer.consume(AppStateKey.local)).onSurfaceVariant, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, bodyMedium, composer, 6, 0, 131066);
                    composer.end(false);
                } else if (Objects.equals(source, "office_plan")) {
                    composer.startReplaceGroup(165948935);
                    Panels.PanelMessageWithIcon(Icons.business(), "Premium w ramach planu biura", ColorPalette.tint, null, FontWeight.labelWeight, composer, 24624, 8);
                    TextStyle bodyMedium = ((Typography) composer.consume(TypographyLocal.local)).bodyMedium;
                    Text.text("Twoje biuro rachunkowe udost\u0119pnia wszystkie funkcje aplikacji. Subskrypcja nie jest potrzebna.",
                            null, ((AppState) composer.consume(AppStateKey.local)).onSurfaceVariant, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, bodyMedium, composer, 6, 0,
                            131066);
                    composer.end(false);
                } else {
                    // Sources other than the office plan split into grant, in-app purchase, and
                    // everything else, including a null source, which falls into the
                    // no-subscription branch.
                    boolean isGrant = Objects.equals(source, "grant");
                    String expiresAt = null;
                    if (isGrant) {
                        composer.startReplaceGroup(166351749);
                        ImageVector giftIcon = PlanIcons.gift;
                        // The vector is built once on a 24×24 viewport and stored in the static
                        // field; later calls reuse the cached instance.
                        if (giftIcon == null) {
                            VectorBuilder builder = new VectorBuilder("Outlined.CardGiftcard", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            SolidColor fill = new SolidColor(ColorPalette.defaultColor);
                            PathBuilder path = new PathBuilder(1);
                            path.moveTo(20.0F, 6.0F);
                            path.horizontalLineToRelative(-2.18F);
                            path.curveToRelative(0.11F, -0.31F, 0.18F, -0.65F, 0.18F, -1.0F);
                            path.curveToRelative(0.0F, -1.66F, -1.34F, -3.0F, -3.0F, -3.0F);
                            path.curveToRelative(-1.05F, 0.0F, -1.96F, 0.54F, -2.5F, 1.35F);
                            path.lineToRelative(-0.5F, 0.67F);
                            path.lineToRelative(-0.5F, -0.68F);
                            path.curveTo(10.96F, 2.54F, 10.05F, 2.0F, 9.0F, 2.0F);
                            path.curveTo(7.34F, 2.0F, 6.0F, 3.34F, 6.0F, 5.0F);
                            path.curveToRelative(0.0F, 0.35F, 0.07F, 0.69F, 0.18F, 1.0F);
                            path.lineTo(4.0F, 6.0F);
                            path.curveToRelative(-1.11F, 0.0F, -1.99F, 0.89F, -1.99F, 2.0F);
                            path.lineTo(2.0F, 19.0F);
                            path.curveToRelative(0.0F, 1.11F, 0.89F, 2.0F, 2.0F, 2.0F);
                            path.horizontalLineToRelative(16.0F);
                            path.curveToRelative(1.11F, 0.0F, 2.0F, -0.89F, 2.0F, -2.0F);
                            path.lineTo(22.0F, 8.0F);
                            path.curveToRelative(0.0F, -1.11F, -0.89F, -2.0F, -2.0F, -2.0F);
                            path.close();
                            path.moveTo(15.0F, 4.0F);
                            path.curveToRelative(0.55F, 0.0F, 1.0F, 0.45F, 1.0F, 1.0F);
                            path.reflectiveCurveToRelative(-0.45F, 1.0F, -1.0F, 1.0F);
                            path.reflectiveCurveToRelative(-1.0F, -0.45F, -1.0F, -1.0F);
                            path.reflectiveCurveToRelative(0.45F, -1.0F, 1.0F, -1.0F);
                            path.close();
                            path.moveTo(9.0F, 4.0F);
                            path.curveToRelative(0.55F, 0.0F, 1.0F, 0.45F, 1.0F, 1.0F);
                            path.reflectiveCurveToRelative(-0.45F, 1.0F, -1.0F, 1.0F);
                            path.reflectiveCurveToRelative(-1.0F, -0.45F, -1.0F, -1.0F);
                            path.reflectiveCurveToRelative(0.45F, -1.0F, 1.0F, -1.0F);
                            path.close();
                            path.moveTo(20.0F, 19.0F);
                            path.lineTo(4.0F, 19.0F);
                            path.verticalLineToRelative(-2.0F);
                            path.horizontalLineToRelative(16.0F);
                            path.verticalLineToRelative(2.0F);
                            path.close();
                            path.moveTo(20.0F, 14.0F);
                            path.lineTo(4.0F, 14.0F);
                            path.lineTo(4.0F, 8.0F);
                            path.horizontalLineToRelative(5.08F);
                            path.lineTo(7.0F, 10.83F);
                            path.lineTo(8.62F, 12.0F);
                            path.lineTo(12.0F, 7.4F);
                            path.lineToRelative(3.38F, 4.6F);
                            path.lineTo(17.0F, 10.83F);
                            path.lineTo(14.92F, 8.0F);
                            path.lineTo(20.0F, 8.0F);
                            path.verticalLineToRelative(6.0F);
                            path.close();
                            VectorBuilder.addPath(builder, path.nodes, fill);
                            giftIcon = builder.build();
                            PlanIcons.gift = giftIcon;
                        }
                        long accent = ColorPalette.tint;
                        FontWeight weight = FontWeight.labelWeight;
                        Panels.PanelMessageWithIcon(giftIcon, "Premium w programie test\u00f3w aplikacji", accent, null, weight, composer, 24624, 8);
                        // An empty date string counts as missing, so no date line is shown for it.
                        if (details != null) {
                            String date = details.expiresAt;
                            if (date != null && date.length() > 0) {
                                expiresAt = date;
                            }
                        }
                        // The two keys differ so the composer treats "date present" and "date
                        // absent" as different groups rather than reusing slots between them.
                        if (expiresAt == null) {
                            composer.startReplaceGroup(166550737);
                        } else {
                            composer.startReplaceGroup(166550738);
                            Text.text("Wa\u017cne do ".concat(DateFormats.toDottedDate(expiresAt)), null, 0L, 0L, weight, 0L, null, null, 0L, 0, false, 0,
                                    0, ((Typography) composer.consume(TypographyLocal.local)).bodyMedium, composer, 1572864, 0, 131006);
                        }
                        // Closes the date group from either branch above; the end after the text
                        // below closes the grant group.
                        composer.end(false);
                        TextStyle bodyMedium = ((Typography) composer.consume(TypographyLocal.local)).bodyMedium;
                        Text.text("Dokumenty i Skanowanie s\u0105 odblokowane bez op\u0142at w zamian za udzia\u0142 w testach aplikacji. Dost\u0119p nie odnawia si\u0119 automatycznie i nic nie kosztuje.",
                                null, ((AppState) composer.consume(AppStateKey.local)).onSurfaceVariant, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, bodyMedium, composer, 6, 0,
                                131066);
                        composer.end(false);
                    } else if (Objects.equals(source, "iap")) {
                        composer.startReplaceGroup(167126129);
                        Panels.PanelMessageWithIcon(Icons.verified(), "Ledgero Klient Premium \u2014 aktywna", AppTheme.colors(composer).primary, null, FontWeight.labelWeight, composer, 24624, 8);
                        String expiry;
                        // expiry ends up null when details, the date, or its content is missing;
                        // an empty string is treated like null.
                        if (details == null || (expiry = details.expiresAt) == null || expiry.length() <= 0) {
                            expiry = null;
                        }
                        if (expiry == null) {
                            composer.startReplaceGroup(167311415);
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(167311416);
                            // Only an explicit FALSE counts as renewal off; a null autoRenew is
                            // shown as renewing.
                            boolean renewalOff = Objects.equals(details.autoRenew, Boolean.FALSE);
                            String formattedDate = DateFormats.toDottedDate(expiry);
                            String prefix;
                            String suffix;
                            if (renewalOff) {
                                prefix = "Wa\u017cna do ";
                                suffix = " \u2014 odnawianie wy\u0142\u0105czone.";
                            } else {
                                prefix = "Odnowi si\u0119 ";
                                suffix = ".";
                            }
                            // For renewal on, the result is prefix + formatted date + "."; for
                            // renewal off the suffix adds the text that renewal is disabled.
                            String renewalText = ComposeHelpers.concat3(prefix, formattedDate, suffix);
                            TextStyle bodyMedium = AppTheme.typography(composer).bodyMedium;
                            Text.text(renewalText, null, AppTheme.colors(composer).onSurfaceVariant, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, bodyMedium, composer, 0, 0,
                                    131066);
                            composer.end(false);
                        }
                        String productId;
                        if (details != null) {
                            productId = details.productId;
                        } else {
                            productId = null;
                        }
                        if (productId == null) {
                            composer.startReplaceGroup(167697210);
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(167697211);
                            // Two known product ids are replaced with readable yearly and monthly
                            // plan names; any other id is shown as it stands.
                            if (productId.equals("pl.contivo.klient.premium.yearly")) {
                                productId = "Plan roczny";
                            } else if (productId.equals("pl.contivo.klient.premium.monthly")) {
                                productId = "Plan miesi\u0119czny";
                            }
                            TextStyle bodySmall = AppTheme.typography(composer).bodySmall;
                            Text.text(productId, null, AppTheme.colors(composer).onSurfaceVariant, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, bodySmall, composer, 0, 0,
                                    131066);
                            composer.end(false);
                        }
                        // Null-safe platform check: without details the comparison is against null
                        // and the note is not shown.
                        if (Objects.equals(details != null ? details.platform : null, "apple")) {
                            composer.startReplaceGroup(168110844);
                            TextStyle bodySmall = AppTheme.typography(composer).bodySmall;
                            Text.text("Subskrypcja kupiona w App Store (iPhone) \u2014 zarz\u0105dzasz ni\u0105 w ustawieniach Apple ID.",
                                    null, AppTheme.colors(composer).onSurfaceVariant, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, bodySmall, composer, 6, 0,
                                    131066);
                            composer.end(false);
                        } else {
                            // The same empty-group key is used here and in the environment check
                            // below for both "nothing shown" cases.
                            composer.startReplaceGroup(156614742);
                            composer.end(false);
                        }
                        // The test-environment note uses the label style at 0.7 alpha of the
                        // variant colour.
                        if (Objects.equals(details != null ? details.environment : null, "Sandbox")) {
                            composer.startReplaceGroup(168391735);
                            TextStyle labelSmall = AppTheme.typography(composer).labelStyle;
                            Text.text("\u015arodowisko testowe (zakup testowy).", null, ColorPalette.withAlpha(0.7F, AppTheme.colors(composer).onSurfaceVariant), 0L, null,
                                    0L, null, null, 0L, 0, false, 0, 0, labelSmall, composer, 6, 0, 131066);
                        } else {
                            composer.startReplaceGroup(156614742);
                        }
                        // Closes the environment group from either branch; the next end closes the
                        // iap group opened above.
                        composer.end(false);
                        composer.end(false);
                    } else {
                        // Shown for any source not matched above, with a grey removal icon and a
                        // note on which features need the premium plan.
                        composer.startReplaceGroup(168607712);
                        Panels.PanelMessageWithIcon(Icons.removeCircle(), "Brak aktywnej subskrypcji", 0L, null, FontWeight.labelWeight, composer, 24624, 12);
                        TextStyle bodyMedium = ((Typography) composer.consume(TypographyLocal.local)).bodyMedium;
                        Text.text("Dokumenty i Skanowanie wymagaj\u0105 Ledgero Klient Premium. Informacje podatkowe i czat s\u0105 bezp\u0142atne.",
                                null, ((AppState) composer.consume(AppStateKey.local)).onSurfaceVariant, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, bodyMedium, composer, 6, 0,
                                131066);
                        composer.end(false);
                    }
                }
            }
            // Closes the column node opened before the branches.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            // Recomposition restarts this function with the same store and original change flags.
            updateScope.block = new SubscriptionStatusBlock(store, changed, 2);
        }
    }

    /**
     * Sets up the plan screen for session: collects its entitlements state, remembers a panel-open
     * flag and a coroutine scope, starts loading the account, and binds the back button to the
     * panel flag before building the scaffold.
     */
    public static final void ToggleSection(AuthSessionManager session, Callback onSaved, Composer composer, int changed) {
        composer.startRestartGroup(823124813);
        int flags = changed | (composer.changed(session) ? 4 : 2);
        // Mask 0x13 checks bit 0 and the low bits of the session and onSaved slots. 18 (0x12) means
        // both are unchanged and the body is skipped.
        if (composer.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
            // All later state, loading and content lambdas work on this one store taken from the
            // session.
            EntitlementsStore store = session.entitlements;
            MutableValue state = StateCollectors.collectAsState(store.state, composer);
            Object rememberedValue = composer.rememberedValue();
            EmptyMarker empty = ComposerDefaults.empty;
            // panelOpen starts false and, being remembered, keeps its value across recompositions;
            // both the back action and the scaffold content read and write it.
            if (rememberedValue == empty) {
                rememberedValue = BorderModifiers.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(rememberedValue);
            }
            MutableValue panelOpen = (MutableValue) rememberedValue;
            Object rememberedScope = composer.rememberedValue();
            if (rememberedScope == empty) {
                rememberedScope = Effects.rememberCoroutineScope(composer);
                composer.updateRememberedValue(rememberedScope);
            }
            CoroutineScope scope = (CoroutineScope) rememberedScope;
            // The Android context is read from the composition local and handed to the plan
            // content lambda.
            Context context = (Context) composer.consume(AndroidLocals.context);
            boolean storeChanged = composer.changedInstance(store);
            Object rememberedLoad = composer.rememberedValue();
            // The load handler is rebuilt whenever a different store instance arrives, so the
            // effect never loads through a previous store.
            if (storeChanged || rememberedLoad == empty) {
                rememberedLoad = new LoadAccountHandler(store, null, 6);
                composer.updateRememberedValue(rememberedLoad);
            }
            Effects.launchedEffect((Function2) rememberedLoad, composer, Unit.INSTANCE);
            boolean isPanelOpen = (Boolean) panelOpen.getValue();
            Object rememberedBack = composer.rememberedValue();
            if (rememberedBack == empty) {
                // Built once from panelOpen; backHandler is enabled only while isPanelOpen is
                // true, so back presses pass through when the panel is closed.
                rememberedBack = new StateAction(panelOpen, 20);
                composer.updateRememberedValue(rememberedBack);
            }
            BackHandlers.backHandler(isPanelOpen, (Callback) rememberedBack, composer, 48);
            long background = ((AppState) composer.consume(AppStateKey.local)).backgroundColor;
            // The scaffold gets two content lambdas: one with panelOpen and onSaved, and one
            // building the plan screen from store, state, context and scope.
            Scaffolds.scaffold(null, ComposableLambdas.composableLambda(/* key= */ 709760777, new ToggleContent(panelOpen, onSaved), composer), null, null, null, 0, background, 0L, null,
                    ComposableLambdas.composableLambda(/* key= */ -1371101794, new PlanScreenContent(panelOpen, store, state, context, scope), composer), composer, 805306416, 445);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            // The restart block reuses the original session, callback and changed flags.
            updateScope.block = new ToggleSectionBlock(session, onSaved, changed, 1);
        }
    }

    // Picks the indicator implementation by the kind's ordinal.
    public static IndicatorBase createIndicatorFor(IndicatorKind kind, Callback onClick) {
        // All indicators built here share the same default style.
        IndicatorStyle style = IndicatorStyle.defaultStyle;
        int ordinal = kind.ordinal();
        // Ordinal 0 gives a ProgressIndicator without a style, 1 a CheckIndicator, 2 a
        // ToggleIndicator; any other ordinal calls unreachable and then returns null.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    ToggleIndicator indicator = new ToggleIndicator();
                    indicator.onClick = onClick;
                    indicator.style = style;
                    return indicator;
                }
                ComposerErrors.unreachable();
                return null;
            }
            CheckIndicator indicator = new CheckIndicator();
            indicator.onClick = onClick;
            indicator.style = style;
            return indicator;
        }
        return new ProgressIndicator(onClick);
    }

    /**
     * Same result as createIndicatorFor with the kind whose ordinal is 0.
     */
    public static ProgressIndicator createIndicator(Callback onClick) {
        return new ProgressIndicator(onClick);
    }
}
