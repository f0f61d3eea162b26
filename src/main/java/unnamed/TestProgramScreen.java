/*
 * Serves several composable UIs through one invoke entry point, chosen by caseId. Case 0 hosts a
 * session-driven scaffold, case 1 an information screen with join and refresh actions, case 2 a
 * labelled field, and case 3 the subscription offer list. Any other id builds a draw modifier tied
 * to a field value's selection. Every case takes the Composer from arg2 and an Integer from arg3,
 * and reads its inputs from the four state slots. Values are remembered by reading composer slots
 * in a fixed sequence, so the order of rememberedValue calls must stay as written, and so must the
 * pairing of every group or node start with its end. Screen flags come from ScreenState read
 * through a ReadableValue, and that value is read again at each use.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.List;

import androidx.compose.ui.text.AnnotatedString;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

/**
 * One TriFunction that branches on caseId. The four state slots hold different types in each case,
 * and each case casts them. A constructor argument in the wrong slot fails with ClassCastException
 * on the first invoke.
 */
public final class TestProgramScreen implements TriFunction {
    /**
     * Read once per invoke: 0 to 3 pick the composable branches, and any other value, negative
     * ones included, picks the modifier-building default.
     */
    public final int caseId;
    public final Object stateA;
    public final Object stateB;
    public final Object stateC;
    public final Object stateD;

    /**
     * Fixes caseId at 2, so the arguments land where case 2 casts them: label function, validator,
     * content lambda, click callback.
     */
    public TestProgramScreen(BinaryFunction labelFunction, Validator validator, TriFunction content, Callback onClick) {
        this.caseId = 2;
        this.stateA = labelFunction;
        this.stateB = validator;
        this.stateC = content;
        this.stateD = onClick;
    }

    /**
     * The caller picks the case and must match its slot order. For example, caseId 1 expects a
     * Context, a CoroutineScope, an EntitlementsStore and a ReadableValue, in that order.
     */
    public TestProgramScreen(Object first, Object second, Object third, Object fourth, int caseId) {
        this.caseId = caseId;
        this.stateA = first;
        this.stateB = second;
        this.stateC = third;
        this.stateD = fourth;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        int caseId = this.caseId;
        // Locals shared by several branches. arrangement lays out the rows in cases 1 and 3.
        // baseModifier is the base for fixed-size children and the default case's fallback result.
        // empty is the marker that makes a branch build and store a fresh value when
        // rememberedValue returns it.
        SpacedArrangement arrangement = Arrangements.start;
        UiModifier baseModifier = EmptyModifier.instance;
        Unit unit = Unit.INSTANCE;
        EmptyMarker empty = ComposerDefaults.empty;
        Object stateD = this.stateD;
        Object stateC = this.stateC;
        Object stateB = this.stateB;
        Object stateA = this.stateA;
        // Cases 0 to 3 return Unit. The default case returns a UiModifier instead.
        switch (caseId) {
            case 0: {
                // Slots hold session, modifier, controller and holder. arg1 is the Scope the
                // Dispatcher is built on.
                Session session = (Session) stateA;
                UiModifier modifier = (UiModifier) stateB;
                Controller controller = (Controller) stateC;
                ReadableValue holder = (ReadableValue) stateD;
                Scope scope = (Scope) arg1;
                Composer composer = (Composer) arg2;
                ((Integer) arg3).getClass();
                // The Dispatcher is built once, from arg1's scope and an Observer over holder, and
                // is then reused. Later changes to scope or holder do not rebuild it, because only
                // the empty marker is tested.
                Object rememberedDispatcher = composer.rememberedValue();
                if (rememberedDispatcher == empty) {
                    rememberedDispatcher = new Dispatcher(scope, new Observer(holder, 8));
                    composer.updateRememberedValue(rememberedDispatcher);
                }
                Dispatcher dispatcher = (Dispatcher) rememberedDispatcher;
                // The ContentState wraps this dispatcher in a Provider and is also created only on
                // the first pass. Its rememberedValue call must stay after the dispatcher's.
                Object rememberedState = composer.rememberedValue();
                if (rememberedState == empty) {
                    rememberedState = new ContentState(new Provider(dispatcher));
                    composer.updateRememberedValue(rememberedState);
                }
                ContentState contentState = (ContentState) rememberedState;
                // With a session, an effect is launched inside a replace group. Without one, an
                // empty group with its own key is opened and closed instead, so the structure
                // stays paired either way.
                if (session != null) {
                    composer.startReplaceGroup(1743490539);
                    composer.startReplaceGroup(887527095);
                    // An Owner from LocalOwners.current is used when present. Only when it is null
                    // is an owner looked up from the current View.
                    Owner owner = LocalOwners.current;
                    if (owner != null) {
                        composer.startReplaceGroup(1345554384);
                    } else {
                        composer.startReplaceGroup(1345603457);
                        View view = (View) composer.consume(Locals.view);
                        boolean viewChanged = composer.changed(view);
                        Object rememberedOwner = composer.rememberedValue();
                        // The lookup runs again when the View instance changes or nothing is
                        // remembered yet. Otherwise the remembered owner is reused and the tag is
                        // not read.
                        if (viewChanged || rememberedOwner == empty) {
                            // The owner is cached on the view as a tag
                            Object tag = view.getTag(2131230807);
                            Owner taggedOwner;
                            if (tag instanceof Owner) {
                                taggedOwner = (Owner) tag;
                            } else {
                                taggedOwner = null;
                            }
                            // A missing tag, or a tag of another type, counts as absent. A new
                            // ViewOwner is then stored under the same id, so later lookups on this
                            // view find it.
                            if (taggedOwner == null) {
                                ViewOwner viewOwner = new ViewOwner(view);
                                view.setTag(2131230807, viewOwner);
                                rememberedOwner = viewOwner;
                            } else {
                                rememberedOwner = taggedOwner;
                            }
                            composer.updateRememberedValue(rememberedOwner);
                        }
                        owner = (Owner) rememberedOwner;
                    }
                    // These two ends close the owner branch group and the group opened just before
                    // it. The outer session group stays open until the effect has been launched.
                    composer.end(false);
                    composer.end(false);
                    Object[] keys = {session, dispatcher, contentState, owner};
                    // The non-short-circuit | makes all four change checks run on every pass,
                    // whatever the first ones return. When any of them reports a change, a new
                    // Effect replaces the remembered one before Effects.launch receives it with
                    // the same four keys.
                    boolean keysChanged = composer.changed(session) | composer.changedInstance(dispatcher) | composer.changedInstance(contentState) | composer.changedInstance(owner);
                    Object rememberedEffect = composer.rememberedValue();
                    if (keysChanged || rememberedEffect == empty) {
                        Effect effect = new Effect(session, dispatcher, contentState, owner, 4);
                        composer.updateRememberedValue(effect);
                        rememberedEffect = effect;
                    }
                    Effects.launch(keys, (UnaryFunction) rememberedEffect, composer);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(1744076749);
                    composer.end(false);
                }
                // With a session, the modifier is extended by then(new Wrapper(session)). A null
                // result leaves the slot modifier unchanged.
                if (session != null) {
                    UiModifier combined = modifier.then(new Wrapper(session));
                    if (combined != null) {
                        modifier = combined;
                    }
                }
                // The Binder is rebuilt when the dispatcher or the controller changes.
                // Scaffold.show receives it as its BinaryFunction, together with the remembered
                // state and the possibly wrapped modifier.
                boolean binderChanged = composer.changed(dispatcher) | composer.changed(controller);
                Object binder = composer.rememberedValue();
                if (binderChanged || binder == empty) {
                    binder = new Binder(11, dispatcher, controller);
                    composer.updateRememberedValue(binder);
                }
                Scaffold.show(contentState, modifier, (BinaryFunction) binder, composer, 8);
                return unit;
            }
            case 1: {
                // Notice for the build without in-app subscription purchase
                Context context = (Context) stateA;
                CoroutineScope scope = (CoroutineScope) stateB;
                EntitlementsStore store = (EntitlementsStore) stateC;
                ReadableValue state = (ReadableValue) stateD;
                ColumnScope receiver = (ColumnScope) arg1;
                Composer composer = (Composer) arg2;
                int changed = (Integer) arg3;
                // arg1 is the ColumnScope receiver, and getClass only makes it fail fast on null.
                receiver.getClass();
                // The change bits decide whether to draw: changed 16 passes (0, false) and changed
                // 0 passes (0, true). When shouldExecute returns false, the whole body is skipped
                // with skipToGroupEnd.
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // The outer column spaces its items 12 apart, centres them horizontally and
                    // fills the width. It holds the icon row, the buttons and the texts below.
                    SpacedArrangement columnArrangement = new SpacedArrangement(12.0F, new Logger(1));
                    Alignment horizontalAlignment = Alignments.centerHorizontally;
                    FillElement fillWidth = DimensKt.fillMaxWidth;
                    ColumnPolicy measurePolicy = ColumnPolicies.measurePolicy(columnArrangement, horizontalAlignment, composer, 54);
                    int currentCompoundKey = Long.hashCode(composer.compoundKeyHash);
                    LocalMap localMap = composer.currentCompositionLocalMap();
                    UiModifier materialized = ModifierMaterializer.materialize(composer, fillWidth);
                    NodeFactory factory = UiNodeSetters.constructor;
                    // Each layout node is opened with startNode, then created while inserting or
                    // reused otherwise. Only after that does it get its measure policy, locals,
                    // key hash and modifier. This case opens three nodes, and each is closed later
                    // by an end(true).
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    NodeSetter setMeasurePolicy = UiNodeSetters.setMeasurePolicy;
                    Updater.set(setMeasurePolicy, composer, measurePolicy);
                    NodeSetter setLocals = UiNodeSetters.setLocals;
                    Updater.set(setLocals, composer, localMap);
                    NodeSetter setCompositeKeyHash = UiNodeSetters.setCompositeKeyHash;
                    Updater.set(setCompositeKeyHash, composer, currentCompoundKey);
                    NodeUpdate applyHash = UiNodeSetters.applyHash;
                    Updater.update(composer, applyHash);
                    NodeSetter setModifier = UiNodeSetters.setModifier;
                    Updater.set(setModifier, composer, materialized);
                    // The row uses the start arrangement with top alignment and also fills the
                    // width. It holds the icon, a gap and the text column.
                    RowPolicy rowPolicy = RowPolicies.measurePolicy(arrangement, Alignments.top, composer, 48);
                    int currentCompoundKey2 = Long.hashCode(composer.compoundKeyHash);
                    LocalMap localMap2 = composer.currentCompositionLocalMap();
                    UiModifier materialized2 = ModifierMaterializer.materialize(composer, fillWidth);
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(setMeasurePolicy, composer, rowPolicy);
                    Updater.set(setLocals, composer, localMap2);
                    ComposeHelpers.updateCompositeKeyHash(currentCompoundKey2, composer, setCompositeKeyHash, composer, applyHash);
                    Updater.set(setModifier, composer, materialized2);
                    // The info icon is 22 square and tinted with the theme's primary colour,
                    // followed by a gap of 10 before the text column.
                    ImageVector icon = Icons.info();
                    long iconColor = AppTheme.colors(composer).primary;
                    IconKt.Icon(icon, null, DimensKt.squareSize(baseModifier, 22.0F), iconColor, composer, 432, 0);
                    Spacers.spacer(composer, DimensKt.width(10.0F));
                    // The inner column spaces the title and the description 4 apart.
                    ColumnPolicy measurePolicy2 = ColumnPolicies.measurePolicy(new SpacedArrangement(4.0F, new Logger(1)), Alignments.columnAlignment, composer, 6);
                    int currentCompoundKey3 = Long.hashCode(composer.compoundKeyHash);
                    LocalMap localMap3 = composer.currentCompositionLocalMap();
                    UiModifier materialized3 = ModifierMaterializer.materialize(composer, baseModifier);
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(setMeasurePolicy, composer, measurePolicy2);
                    Updater.set(setLocals, composer, localMap3);
                    ComposeHelpers.updateCompositeKeyHash(currentCompoundKey3, composer, setCompositeKeyHash, composer, applyHash);
                    Updater.set(setModifier, composer, materialized3);
                    TextStyle titleStyle = AppTheme.typography(composer).titleMedium;
                    Text.text("Wersja aplikacji ze strony bilanso.example", null, 0L, 0L, FontWeight.bold, 0L, null, null, 0L, 0, false, 0, 0, titleStyle, composer, 1572870, 0, 131006);
                    TextStyle descriptionStyle = AppTheme.typography(composer).bodyMedium;
                    Text.text("W wersji ze strony bilanso.example zakup subskrypcji nie jest dostępny. Dokumenty i Skanowanie możesz odblokować bez opłat na 6 miesięcy w programie testów aplikacji Bilanso Mobi.", null, AppTheme.colors(composer).onSurfaceVariant, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, descriptionStyle, composer, 6, 0, 131066);
                    // The first end closes the text column and the second closes the icon row. The
                    // outer column stays open for the buttons and texts that follow.
                    composer.end(true);
                    composer.end(true);
                    boolean joinChanged = composer.changedInstance(context);
                    Object joinAction = composer.rememberedValue();
                    // The join action is rebuilt only when a different context instance arrives.
                    if (joinChanged || joinAction == empty) {
                        // The join action depends only on the context instance, so scope or store
                        // changes do not rebuild it.
                        joinAction = new Launch(context, 2);
                        composer.updateRememberedValue(joinAction);
                    }
                    ScanWidgets.button("Dołącz do programu testów", (Callback) joinAction, null, false, false, Icons.openInNew(), composer, 6, 28);
                    TextStyle hintStyle = AppTheme.typography(composer).bodySmall;
                    Text.text("Po przyjęciu zgłoszenia funkcje odblokują się na Twoim koncie — wróć wtedy tutaj i dotknij „Odśwież”.", null, AppTheme.colors(composer).onSurfaceVariant, 0L, null, 0L, null, new TextAlignment(3), 0L, 0, false, 0, 0, hintStyle, composer, 6, 0, 130042);
                    // The checking flag picks the label, and its negation is passed as the refresh
                    // button's fourth argument. Each read calls getValue again, so the label and
                    // the flag come from the state current at that read.
                    String refreshLabel = ((ScreenState) state.getValue()).checking ? "Sprawdzam…" : "Odśwież";
                    boolean refreshChanged = composer.changedInstance(scope) | composer.changedInstance(store);
                    Object refreshAction = composer.rememberedValue();
                    if (refreshChanged || refreshAction == empty) {
                        // The last argument selects the Click behaviour. This screen uses 2, and
                        // the offers case uses 0 and 1 with the same scope and store.
                        refreshAction = new Click(scope, store, 2);
                        composer.updateRememberedValue(refreshAction);
                    }
                    ScanWidgets.outlinedButton(refreshLabel, (Callback) refreshAction, null, !((ScreenState) state.getValue()).checking, Icons.refresh(), composer, 0, 4);
                    // Notice and warning are each optional. A null value opens an empty group and
                    // a non-null one opens a group with a different key that draws the text, and
                    // the single end(false) after each closes either path.
                    String notice = ((ScreenState) state.getValue()).notice;
                    if (notice == null) {
                        composer.startReplaceGroup(640786053);
                    } else {
                        composer.startReplaceGroup(640786054);
                        TextStyle noticeStyle = AppTheme.typography(composer).bodyMedium;
                        Text.text(notice, null, AppTheme.colors(composer).primary, 0L, null, 0L, null, new TextAlignment(3), 0L, 0, false, 0, 0, noticeStyle, composer, 0, 0, 130042);
                    }
                    composer.end(false);
                    String warning = ((ScreenState) state.getValue()).warning;
                    if (warning == null) {
                        composer.startReplaceGroup(640939162);
                    } else {
                        composer.startReplaceGroup(640939163);
                        TextStyle warningStyle = AppTheme.typography(composer).bodyMedium;
                        // The warning is drawn in ColorPalette.accent, while the notice above uses
                        // the theme's primary colour.
                        Text.text(warning, null, ColorPalette.accent, 0L, null, 0L, null, new TextAlignment(3), 0L, 0, false, 0, 0, warningStyle, composer, 0, 0, 130042);
                    }
                    composer.end(false);
                    TextStyle footnoteStyle = AppTheme.typography(composer).bodySmall;
                    // The footnote is always shown, after the optional notice and warning.
                    Text.text("Jeśli Twoje biuro rachunkowe ma w Bilanso pakiet mobilny (albo go włączy), funkcje odblokują się same — bez zgłoszenia i bez opłat.", null, AppTheme.colors(composer).onSurfaceVariant, 0L, null, 0L, null, new TextAlignment(3), 0L, 0, false, 0, 0, footnoteStyle, composer, 6, 0, 130042);
                    // Closes the outer column opened at the start of this branch.
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                // Slot order matches the first constructor, so instances built with it always land
                // here.
                BinaryFunction labelFunction = (BinaryFunction) stateA;
                Validator validator = (Validator) stateB;
                TriFunction content = (TriFunction) stateC;
                Callback onClick = (Callback) stateD;
                FieldScope fieldScope = (FieldScope) arg1;
                Composer composer = (Composer) arg2;
                int flags = (Integer) arg3;
                // If neither bit 1 nor bit 2 of flags is set, the composer decides: 4 is added
                // when fieldScope changed, and 2 otherwise.
                if ((flags & 6) == 0) {
                    flags |= composer.changed(fieldScope) ? 4 : 2;
                }
                // Worked example: flags 16 becomes 18 when fieldScope is unchanged, and 18 & 0x13
                // is 18, so the second argument is false. Flags 0 becomes 2, which gives true.
                if (composer.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
                    // The label is produced by calling labelFunction with this composer and 0,
                    // then checked before use.
                    String label = (String) labelFunction.runStep(composer, 0);
                    // A blank label throws before anything is rendered.
                    if (StringUtil.isBlank(label)) {
                        Errors.throwIllegalArgument("Label must not be blank");
                    }
                    // validator is only null-checked and is not passed on to render.
                    validator.getClass();
                    Boolean enabled = Boolean.TRUE;
                    // Moves bits 1 to 3 of flags up to bits 10 to 12. For example, flags 4 gives
                    // 2048 and flags 18 gives 1024.
                    Integer changedFlags = flags << 9 & 0x1c00;
                    // render always receives Boolean.TRUE as its second argument in this branch.
                    LabeledField.instance.render(label, enabled, fieldScope, content, onClick, composer, changedFlags);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                // Subscription offers with purchase progress and restore action
                Activity activity = (Activity) stateA;
                CoroutineScope scope = (CoroutineScope) stateB;
                EntitlementsStore store = (EntitlementsStore) stateC;
                ReadableValue holder = (ReadableValue) stateD;
                // Slots hold activity, scope, store and holder. arg1 is the ColumnScope receiver,
                // which is only null-checked at the getClass call below.
                ColumnScope receiver = (ColumnScope) arg1;
                Composer composer = (Composer) arg2;
                int changed = (Integer) arg3;
                Alignment verticalAlignment = Alignments.centerVertically;
                receiver.getClass();
                // Uses the same change-bit test as the information screen, skipping to the group
                // end when shouldExecute returns false.
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // The outer column spaces items 10 apart and centres them horizontally. Unlike
                    // the information screen, it sits on the base modifier rather than filling the
                    // width.
                    SpacedArrangement columnArrangement = new SpacedArrangement(10.0F, new Logger(1));
                    Alignment horizontalAlignment = Alignments.centerHorizontally;
                    ColumnPolicy measurePolicy3 = ColumnPolicies.measurePolicy(columnArrangement, horizontalAlignment, composer, 54);
                    int currentCompoundKey4 = Long.hashCode(composer.compoundKeyHash);
                    LocalMap localMap4 = composer.currentCompositionLocalMap();
                    UiModifier materialized4 = ModifierMaterializer.materialize(composer, baseModifier);
                    NodeFactory factory = UiNodeSetters.constructor;
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    NodeSetter setMeasurePolicy = UiNodeSetters.setMeasurePolicy;
                    Updater.set(setMeasurePolicy, composer, measurePolicy3);
                    NodeSetter setLocals = UiNodeSetters.setLocals;
                    Updater.set(setLocals, composer, localMap4);
                    NodeSetter setCompositeKeyHash = UiNodeSetters.setCompositeKeyHash;
                    Updater.set(setCompositeKeyHash, composer, currentCompoundKey4);
                    NodeUpdate applyHash = UiNodeSetters.applyHash;
                    Updater.update(composer, applyHash);
                    NodeSetter setModifier = UiNodeSetters.setModifier;
                    Updater.set(setModifier, composer, materialized4);
                    // Three states, each in its own replace group. Loading with no products shows
                    // a progress message. No products otherwise shows the store error with a retry
                    // button. Any products show the offer cards, even while loading is still true.
                    if (((ScreenState) holder.getValue()).loadingProducts && ((ScreenState) holder.getValue()).products.isEmpty()) {
                        composer.startReplaceGroup(-721874851);
                        ScanWidgets.progressMessage("Wczytuję ceny z Google Play…", composer, 6, 0);
                        composer.end(false);
                    } else if (((ScreenState) holder.getValue()).products.isEmpty()) {
                        composer.startReplaceGroup(-721718704);
                        // The error block is a column padded through paddingSymmetric, holding a
                        // row with a cloud-off icon and the message, followed by the retry button.
                        SpacedArrangement messageArrangement = new SpacedArrangement(8.0F, new Logger(1));
                        UiModifier padded = Paddings.paddingSymmetric(baseModifier, 0.0F, 12.0F, 1);
                        ColumnPolicy measurePolicy4 = ColumnPolicies.measurePolicy(messageArrangement, horizontalAlignment, composer, 54);
                        int currentCompoundKey5 = Long.hashCode(composer.compoundKeyHash);
                        LocalMap localMap5 = composer.currentCompositionLocalMap();
                        UiModifier materialized5 = ModifierMaterializer.materialize(composer, padded);
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        Updater.set(setMeasurePolicy, composer, measurePolicy4);
                        Updater.set(setLocals, composer, localMap5);
                        ComposeHelpers.updateCompositeKeyHash(currentCompoundKey5, composer, setCompositeKeyHash, composer, applyHash);
                        Updater.set(setModifier, composer, materialized5);
                        RowPolicy rowPolicy = RowPolicies.measurePolicy(arrangement, verticalAlignment, composer, 48);
                        int currentCompoundKey6 = Long.hashCode(composer.compoundKeyHash);
                        LocalMap localMap6 = composer.currentCompositionLocalMap();
                        UiModifier materialized6 = ModifierMaterializer.materialize(composer, baseModifier);
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        Updater.set(setMeasurePolicy, composer, rowPolicy);
                        Updater.set(setLocals, composer, localMap6);
                        ComposeHelpers.updateCompositeKeyHash(currentCompoundKey6, composer, setCompositeKeyHash, composer, applyHash);
                        Updater.set(setModifier, composer, materialized6);
                        ImageVector icon = Icons.cloudOff();
                        LocalKey localKey = AppStateKey.local;
                        // In this case colours and typography come from composer.consume of
                        // AppStateKey and TypographyLocal, not from AppTheme as in the information
                        // screen.
                        long iconColor = ((AppState) composer.consume(localKey)).onSurfaceVariant;
                        IconKt.Icon(icon, null, DimensKt.squareSize(baseModifier, 18.0F), iconColor, composer, 432, 0);
                        Spacers.spacer(composer, DimensKt.width(6.0F));
                        String storeError = ((ScreenState) holder.getValue()).productsError;
                        // A non-null productsError is shown as it is. Null falls back to the fixed
                        // text for an unavailable store.
                        String message = storeError == null ? "Sklep chwilowo niedostępny." : storeError;
                        TextStyle messageStyle = ((Typography) composer.consume(TypographyLocal.local)).titleMedium;
                        Text.text(message, null, ((AppState) composer.consume(localKey)).onSurfaceVariant, 0L, null, 0L, null, new TextAlignment(3), 0L, 0, false, 0, 0, messageStyle, composer, 0, 0, 130042);
                        composer.end(true);
                        boolean retryChanged = composer.changedInstance(scope) | composer.changedInstance(store);
                        Object retryAction = composer.rememberedValue();
                        if (retryChanged || retryAction == empty) {
                            // Mode 0 is the retry action. It is rebuilt only when the scope or the
                            // store changes, and mode 1 serves restore further down.
                            retryAction = new Click(scope, store, 0);
                            composer.updateRememberedValue(retryAction);
                        }
                        ScanWidgets.outlinedButton("Spróbuj ponownie", (Callback) retryAction, null, false, null, composer, 6, 28);
                        // The first end closes the padded column and the end(false) that follows
                        // closes the error replace group.
                        composer.end(true);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(-720855478);
                        // The loop sits in its own group, and remembered slots are read once per
                        // product in list order.
                        composer.startReplaceGroup(-1547274369);
                        for (Offer item : (List<Offer>) ((ScreenState) holder.getValue()).products) {
                            // A card's enabled flag is true only when neither a purchase nor a
                            // restore is running. It is read again for each card.
                            boolean cardsEnabled = !((ScreenState) holder.getValue()).purchasing && !((ScreenState) holder.getValue()).restoring;
                            // Each item gets its own remembered PurchaseClick. It is rebuilt when
                            // the activity, scope, store or that item changes.
                            boolean purchaseChanged = composer.changedInstance(activity) | composer.changedInstance(scope) | composer.changedInstance(store) | composer.changedInstance(item);
                            Object purchaseAction = composer.rememberedValue();
                            if (purchaseChanged || purchaseAction == empty) {
                                purchaseAction = new PurchaseClick(activity, scope, store, item);
                                composer.updateRememberedValue(purchaseAction);
                            }
                            SubscriptionScreens.offerCard(item, cardsEnabled, (Callback) purchaseAction, composer, 8);
                        }
                        composer.end(false);
                        // While purchasing, a row with a 16-square spinner, a gap of 8 and the
                        // in-progress text follows the cards. Otherwise an empty group with
                        // another key is opened, and the end(false) after the if closes either
                        // group.
                        if (((ScreenState) holder.getValue()).purchasing) {
                            composer.startReplaceGroup(-720524708);
                            RowPolicy rowPolicy = RowPolicies.measurePolicy(arrangement, verticalAlignment, composer, 48);
                            int currentCompoundKey7 = Long.hashCode(composer.compoundKeyHash);
                            LocalMap localMap7 = composer.currentCompositionLocalMap();
                            UiModifier materialized7 = ModifierMaterializer.materialize(composer, baseModifier);
                            composer.startNode();
                            if (composer.inserting) {
                                composer.createNode(factory);
                            } else {
                                composer.useNode();
                            }
                            Updater.set(UiNodeSetters.setMeasurePolicy, composer, rowPolicy);
                            Updater.set(UiNodeSetters.setLocals, composer, localMap7);
                            Updater.set(UiNodeSetters.setCompositeKeyHash, composer, currentCompoundKey7);
                            Updater.update(composer, UiNodeSetters.applyHash);
                            Updater.set(UiNodeSetters.setModifier, composer, materialized7);
                            Spinners.circular(DimensKt.squareSize(baseModifier, 16.0F), 0L, 2.0F, 0L, 0, 0.0F, composer, 390, 58);
                            Spacers.spacer(composer, DimensKt.width(8.0F));
                            TextStyle purchasingStyle = ((Typography) composer.consume(TypographyLocal.local)).bodyMedium;
                            Text.text("Trwa zakup…", null, ((AppState) composer.consume(AppStateKey.local)).onSurfaceVariant, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, purchasingStyle, composer, 6, 0, 131066);
                            composer.end(true);
                        } else {
                            composer.startReplaceGroup(-727272881);
                        }
                        composer.end(false);
                        // The auto-renewal and cancellation terms appear only in the offers
                        // branch, after the cards and the optional purchasing row.
                        TextStyle renewalStyle = ((Typography) composer.consume(TypographyLocal.local)).bodySmall;
                        Text.text("Subskrypcja odnawia się automatycznie na kolejny okres za tę samą cenę, a opłata jest pobierana z konta Google Play przy potwierdzeniu zakupu. Możesz ją anulować w Google Play → Płatności i subskrypcje → Subskrypcje w dowolnym momencie; dostęp trwa do końca opłaconego okresu.", null, ((AppState) composer.consume(AppStateKey.local)).onSurfaceVariant, 0L, null, 0L, null, new TextAlignment(3), 0L, 0, false, 0, 0, renewalStyle, composer, 6, 0, 130042);
                        // Closes the offers replace group opened before the card loop.
                        composer.end(false);
                    }
                    // Notice and warning follow whichever of the three branches ran, using the
                    // same null and non-null group pattern as the information screen.
                    String notice = ((ScreenState) holder.getValue()).notice;
                    if (notice == null) {
                        composer.startReplaceGroup(-719558935);
                    } else {
                        composer.startReplaceGroup(-719558934);
                        TextStyle noticeStyle = ((Typography) composer.consume(TypographyLocal.local)).bodyMedium;
                        Text.text(notice, null, ((AppState) composer.consume(AppStateKey.local)).primary, 0L, null, 0L, null, new TextAlignment(3), 0L, 0, false, 0, 0, noticeStyle, composer, 0, 0, 130042);
                    }
                    composer.end(false);
                    String warning = ((ScreenState) holder.getValue()).warning;
                    if (warning == null) {
                        composer.startReplaceGroup(-719401858);
                    } else {
                        composer.startReplaceGroup(-719401857);
                        TextStyle warningStyle = ((Typography) composer.consume(TypographyLocal.local)).bodyMedium;
                        Text.text(warning, null, ColorPalette.accent, 0L, null, 0L, null, new TextAlignment(3), 0L, 0, false, 0, 0, warningStyle, composer, 0, 0, 130042);
                    }
                    composer.end(false);
                    boolean restoreChanged = composer.changedInstance(scope) | composer.changedInstance(store);
                    Object restoreAction = composer.rememberedValue();
                    if (restoreChanged || restoreAction == empty) {
                        restoreAction = new Click(scope, store, 1);
                        composer.updateRememberedValue(restoreAction);
                    }
                    // The third argument is true only when neither restoring nor purchasing. The
                    // label is a composable lambda built from RestoreLabel over the same holder.
                    Dialog.textButton((Callback) restoreAction, null, !((ScreenState) holder.getValue()).restoring && !((ScreenState) holder.getValue()).purchasing, null, null, null, ComposableLambdas.composableLambda(35677776, new RestoreLabel(holder, 3), composer), composer, 805306368, 506);
                    // Closes the outer column of this branch.
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                // Slots hold paint, featureState, fieldValue and controller. arg1 is the modifier
                // the draw block is attached to.
                SolidColor paint = (SolidColor) stateA;
                FeatureState featureState = (FeatureState) stateB;
                FieldValue fieldValue = (FieldValue) stateC;
                long selection = fieldValue.selection;
                TextController controller = (TextController) stateD;
                UiModifier modifier = (UiModifier) arg1;
                Composer composer = (Composer) arg2;
                ((Integer) arg3).getClass();
                // The whole default body sits in one replace group, which the last end(false)
                // before the return closes.
                composer.startReplaceGroup(-84507373);
                // SelectionState is rebuilt whenever the flag from CompositionLocals.enabledFlag
                // flips, so the value it was built with matches the current flag.
                boolean blinks = (Boolean) composer.consume(CompositionLocals.enabledFlag);
                boolean flagChanged = composer.changedBoolean(blinks);
                Object rememberedState = composer.rememberedValue();
                if (flagChanged || rememberedState == empty) {
                    rememberedState = new SelectionState(blinks);
                    composer.updateRememberedValue(rememberedState);
                }
                SelectionState selectionState = (SelectionState) rememberedState;
                // colorSpecified is 0 only when paint.color equals 16. In that case the drawing
                // branch below is skipped.
                int colorSpecified = paint.color == 16L ? 0 : 1;
                // Four conditions must all hold: the window's focus state is true, featureState is
                // enabled, the selection is collapsed, and colorSpecified is nonzero. If any one
                // fails, only an empty group is opened.
                if ((Boolean) ((WindowInfoImpl) composer.consume(CompositionLocals.windowInfo)).focusState.getValue() && featureState.isEnabled() && SelectionRange.isCollapsed(selection) && colorSpecified != 0) {
                    composer.startReplaceGroup(-707487962);
                    AnnotatedString text = fieldValue.text;
                    SelectionRange range = new SelectionRange(selection);
                    // The suspend block is rebuilt only when a different SelectionState instance
                    // is remembered.
                    boolean stateChanged = composer.changedInstance(selectionState);
                    Object rememberedBlock = composer.rememberedValue();
                    if (stateChanged || rememberedBlock == empty) {
                        rememberedBlock = new SuspendBlock(selectionState, null, 8);
                        composer.updateRememberedValue(rememberedBlock);
                    }
                    BinaryFunction handler = (BinaryFunction) rememberedBlock;
                    CoroutineScope scope = Effects.rememberCoroutineScope(composer);
                    // The task is keyed on the text and the selection range, so any edit or
                    // selection move builds a new LaunchedTask over the remembered scope and
                    // handler.
                    boolean keysChanged = composer.changed(text) | composer.changed(range);
                    Object rememberedTask = composer.rememberedValue();
                    if (keysChanged || rememberedTask == empty) {
                        rememberedTask = new LaunchedTask(scope, handler);
                        composer.updateRememberedValue(rememberedTask);
                    }
                    LaunchedTask task = (LaunchedTask) rememberedTask;
                    // The draw block captures all five inputs and is rebuilt when any of them
                    // changes. changed is used for fieldValue and paint, and changedInstance for
                    // the rest, and the | again evaluates every check.
                    boolean drawChanged = composer.changedInstance(selectionState) | composer.changedInstance(controller) | composer.changed(fieldValue) | composer.changedInstance(featureState) | composer.changed(paint);
                    Object rememberedDraw = composer.rememberedValue();
                    if (drawChanged || rememberedDraw == empty) {
                        rememberedDraw = new DrawBlock(selectionState, controller, fieldValue, featureState, paint, 4);
                        composer.updateRememberedValue(rememberedDraw);
                    }
                    // Only this branch replaces the result. The other branch returns
                    // EmptyModifier.instance.
                    baseModifier = ModifierDraw.draw(modifier, (UnaryFunction) rememberedDraw);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(-705473241);
                    composer.end(false);
                }
                composer.end(false);
                return baseModifier;
            }
        }
    }
}
