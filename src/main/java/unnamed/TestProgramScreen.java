package unnamed;

import android.app.Activity;
import android.view.View;

import java.util.List;

/**
 * One Function3 that branches on caseId. The four state slots hold different types in each case,
 * and each case casts them. A constructor argument in the wrong slot fails with ClassCastException
 * on the first invoke.
 */
public final class TestProgramScreen implements Function3 {
    public final int caseId;
    public final Object stateA;
    public final Object stateB;
    public final Object stateC;
    public final Object stateD;

    /**
     * Always selects case 2. The order must match the casts there: label function, validator,
     * content, then click callback.
     */
    public TestProgramScreen(BinaryFunction binaryFunction, Validator validator, Function3 function3, Callback callback) {
        this.caseId = 2;
        this.stateA = binaryFunction;
        this.stateB = validator;
        this.stateC = function3;
        this.stateD = callback;
    }

    /**
     * The caller picks the case and must pass the states in the order that case casts them. Any
     * caseId other than 0 to 3 falls to the default branch.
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
        Content arrangement = Arrangements.start;
        Modifier baseModifier = Density.empty;
        Unit unit = Unit.INSTANCE;
        EmptyMarker empty = ComposerKt.empty;
        Object stateD = this.stateD;
        Object stateC = this.stateC;
        Object stateB = this.stateB;
        Object stateA = this.stateA;
        // Cases 0 to 3 return Unit. The default case returns a Modifier instead.
        switch (caseId) {
            case 0: {
                Session session = (Session) stateA;
                Modifier modifier = (Modifier) stateB;
                Controller controller = (Controller) stateC;
                Holder holder = (Holder) stateD;
                Scope scope = (Scope) arg1;
                Composer composer = (Composer) arg2;
                ((Integer) arg3).getClass();
                // No keys are checked here. The dispatcher is created once for this slot, and
                // later changes to scope or holder never replace it.
                Object rememberedDispatcher = composer.rememberedValue();
                if (rememberedDispatcher == empty) {
                    rememberedDispatcher = new Dispatcher(scope, new Observer(holder, 8));
                    composer.updateRememberedValue(rememberedDispatcher);
                }
                Dispatcher dispatcher = (Dispatcher) rememberedDispatcher;
                Object rememberedState = composer.rememberedValue();
                if (rememberedState == empty) {
                    // Built from the dispatcher remembered just above, so the dispatcher must be
                    // resolved first.
                    rememberedState = new ContentState(new Provider(dispatcher));
                    composer.updateRememberedValue(rememberedState);
                }
                ContentState contentState = (ContentState) rememberedState;
                // Each branch opens its own group key, so the composer can tell the two shapes
                // apart between recompositions.
                if (session != null) {
                    composer.startReplaceGroup(1743490539);
                    composer.startReplaceGroup(887527095);
                    Owner owner = LocalOwners.current;
                    // A provided owner takes precedence. Only when it is absent is one resolved
                    // from the current view.
                    if (owner != null) {
                        composer.startReplaceGroup(1345554384);
                    } else {
                        composer.startReplaceGroup(1345603457);
                        View view = (View) composer.consume(Locals.view);
                        boolean viewChanged = composer.changed(view);
                        Object rememberedOwner = composer.rememberedValue();
                        // Resolve again when the view changes or when nothing has been remembered
                        // yet.
                        if (viewChanged || rememberedOwner == empty) {
                            // The owner is cached on the view as a tag
                            Object tag = view.getTag(2131230807);
                            Owner taggedOwner;
                            if (tag instanceof Owner) {
                                taggedOwner = (Owner) tag;
                            } else {
                                taggedOwner = null;
                            }
                            // The first composition on a view creates and tags a ViewOwner. Later
                            // ones reuse that same instance.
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
                    // it. The outermost group closes after the effect is launched.
                    composer.end(false);
                    composer.end(false);
                    Object[] keys = {session, dispatcher, contentState, owner};
                    // Uses | rather than ||, so every changed call runs and consumes its slot even
                    // after an earlier one reports a change.
                    boolean keysChanged = composer.changed(session) | composer.changedInstance(dispatcher) | composer.changedInstance(contentState) | composer.changedInstance(owner);
                    Object rememberedEffect = composer.rememberedValue();
                    if (keysChanged || rememberedEffect == empty) {
                        Effect effect = new Effect(session, dispatcher, contentState, owner, 4);
                        composer.updateRememberedValue(effect);
                        rememberedEffect = effect;
                    }
                    // The effect restarts whenever any of the four keys differs from the last
                    // composition.
                    Effects.launch(keys, (UnaryFunction) rememberedEffect, composer);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(1744076749);
                    composer.end(false);
                }
                int defaultValue = Constants.DEFAULT;
                // The Wrapper is added only when there is a session. If combine returns null, the
                // original modifier is kept.
                if (session != null) {
                    Modifier combined = modifier.combine(new Wrapper(session));
                    if (combined != null) {
                        modifier = combined;
                    }
                }
                // Recreated when the dispatcher or controller changes, so the callback never keeps
                // an outdated controller.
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
                Launcher features = (Launcher) stateA;
                Navigator navigator = (Navigator) stateB;
                EntitlementsStore store = (EntitlementsStore) stateC;
                State state = (State) stateD;
                Receiver receiver = (Receiver) arg1;
                Composer composer = (Composer) arg2;
                int intValue = (Integer) arg3;
                receiver.getClass();
                // The body runs only when shouldExecute allows it; otherwise the group is skipped.
                // The second argument is false only when bit 4 is set and bit 0 is clear, e.g.
                // flags 16 or 48.
                if (composer.shouldExecute(intValue & 1, (intValue & 0x11) != 16)) {
                    Spacing defaultRow = new Spacing(12.0F, new Shape(1));
                    Alignment splitterHandle = Alignments.horizontalCenter;
                    Alignment2 dimen = DimensKt.fillWidth;
                    // Layout: an outer column holds a row, and the row holds icon, spacer and a
                    // text column. The buttons and captions sit directly in the outer column.
                    // Every startNode needs a matching end(true).
                    Container measurePolicy = Containers.column(defaultRow, splitterHandle, composer, 54);
                    int currentCompoundKey = Long.hashCode(composer.compoundKeyHash);
                    LocalMap localMap = composer.currentLocalMap();
                    Modifier materialized = ModifierUtil.materialize(composer, dimen);
                    Composables.companion.getClass();
                    Factory factory = ComposeNode.factory;
                    composer.startNode();
                    // The node is created on first composition and reused on recomposition. The
                    // setters below then apply only values that changed.
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    Updater updater1 = ComposeNode.measurePolicy;
                    ComposeSetter.set(updater1, composer, measurePolicy);
                    Updater updater2 = ComposeNode.localMap;
                    ComposeSetter.set(updater2, composer, localMap);
                    Integer compoundKey = currentCompoundKey;
                    Updater updater3 = ComposeNode.compoundKeyHash;
                    ComposeSetter.set(updater3, composer, compoundKey);
                    KeyApplier keyApplier = ComposeNode.compoundKeyApplier;
                    ComposeSetter.apply(composer, keyApplier);
                    Updater updater4 = ComposeNode.modifier;
                    ComposeSetter.set(updater4, composer, materialized);
                    Measured rowPolicy = LayoutKt.row(arrangement, Alignments.verticalTop, composer, 48);
                    int currentCompoundKey2 = Long.hashCode(composer.compoundKeyHash);
                    LocalMap localMap2 = composer.currentLocalMap();
                    Modifier materialized2 = ModifierUtil.materialize(composer, dimen);
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposeSetter.set(updater1, composer, rowPolicy);
                    ComposeSetter.set(updater2, composer, localMap2);
                    // Does the same compound key update and apply as the separate calls above.
                    HashUtil.updateCompoundKey(currentCompoundKey2, composer, updater3, composer, keyApplier);
                    ComposeSetter.set(updater4, composer, materialized2);
                    ImageVector icon = Icons.icon();
                    long iconColor = Theming.colors(composer).primary;
                    IconKt.draw(icon, null, DimensKt.size(baseModifier, 22.0F), iconColor, composer, 432, 0);
                    Spacer.add(composer, DimensKt.width(10.0F));
                    Container measurePolicy2 = Containers.column(new Spacing(4.0F, new Shape(1)), Alignments.horizontalStart, composer, 6);
                    int currentCompoundKey3 = Long.hashCode(composer.compoundKeyHash);
                    LocalMap localMap3 = composer.currentLocalMap();
                    Modifier materialized3 = ModifierUtil.materialize(composer, baseModifier);
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposeSetter.set(updater1, composer, measurePolicy2);
                    ComposeSetter.set(updater2, composer, localMap3);
                    HashUtil.updateCompoundKey(currentCompoundKey3, composer, updater3, composer, keyApplier);
                    ComposeSetter.set(updater4, composer, materialized3);
                    TextStyle l1 = Theming.typography(composer).title;
                    Text.show("Wersja aplikacji ze strony bilanso.example", null, 0L, 0L, Colors2.bold, 0L, null, null, 0L, 0, false, 0, 0, l1, composer, 1572870, 0, 131006);
                    TextStyle l2 = Theming.typography(composer).body;
                    Text.show("W wersji ze strony bilanso.example zakup subskrypcji nie jest dostępny. Dokumenty i Skanowanie możesz odblokować bez opłat na 6 miesięcy w programie testów aplikacji Bilanso Mobi.", null, Theming.colors(composer).secondary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, l2, composer, 6, 0, 131066);
                    // The first end closes the text column and the second closes the row. The
                    // outer column stays open until the body ends.
                    composer.end(true);
                    composer.end(true);
                    boolean h = composer.changedInstance(features);
                    Object joinAction = composer.rememberedValue();
                    // The join action is rebuilt only when a different features instance arrives.
                    if (h || joinAction == empty) {
                        joinAction = new Launch(features, 2);
                        composer.updateRememberedValue(joinAction);
                    }
                    Button.primary("Dołącz do programu testów", (Callback) joinAction, null, false, false, Sharing.icon(), composer, 6, 28);
                    TextStyle l3 = Theming.typography(composer).caption;
                    Text.show("Po przyjęciu zgłoszenia funkcje odblokują się na Twoim koncie — wróć wtedy tutaj i dotknij „Odśwież”.", null, Theming.colors(composer).secondary, 0L, null, 0L, null, new Overflow(3), 0L, 0, false, 0, 0, l3, composer, 6, 0, 130042);
                    // While a refresh runs, the label changes and the button below is disabled, so
                    // a second tap cannot start another refresh.
                    String title2 = ((UiState) state.getValue()).isRefreshing ? "Sprawdzam…" : "Odśwież";
                    boolean z2 = composer.changedInstance(navigator) | composer.changedInstance(store);
                    Object refreshAction = composer.rememberedValue();
                    if (z2 || refreshAction == empty) {
                        // The last argument selects the Click behaviour. This screen uses 2, and
                        // the offers case uses 0 and 1 with the same navigator and store.
                        refreshAction = new Click(navigator, store, 2);
                        composer.updateRememberedValue(refreshAction);
                    }
                    Button.secondary(title2, (Callback) refreshAction, null, !((UiState) state.getValue()).isRefreshing, Dialog.icon(), composer, 0, 4);
                    String status = ((UiState) state.getValue()).info;
                    // Separate keys for the absent and present message keep the slot layout stable
                    // when info appears or disappears. The end below closes whichever group was
                    // opened.
                    if (status == null) {
                        composer.startReplaceGroup(640786053);
                    } else {
                        composer.startReplaceGroup(640786054);
                        TextStyle l4 = Theming.typography(composer).body;
                        Text.show(status, null, Theming.colors(composer).primary, 0L, null, 0L, null, new Overflow(3), 0L, 0, false, 0, 0, l4, composer, 0, 0, 130042);
                    }
                    composer.end(false);
                    String str = ((UiState) state.getValue()).error;
                    // Same paired-group pattern as the info message, applied to the error text.
                    if (str == null) {
                        composer.startReplaceGroup(640939162);
                    } else {
                        composer.startReplaceGroup(640939163);
                        TextStyle l5 = Theming.typography(composer).body;
                        Text.show(str, null, Colors.error, 0L, null, 0L, null, new Overflow(3), 0L, 0, false, 0, 0, l5, composer, 0, 0, 130042);
                    }
                    composer.end(false);
                    TextStyle l6 = Theming.typography(composer).caption;
                    Text.show("Jeśli Twoje biuro rachunkowe ma w Bilanso pakiet mobilny (albo go włączy), funkcje odblokują się same — bez zgłoszenia i bez opłat.", null, Theming.colors(composer).secondary, 0L, null, 0L, null, new Overflow(3), 0L, 0, false, 0, 0, l6, composer, 6, 0, 130042);
                    // Closes the outer column node.
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                BinaryFunction labelFunction = (BinaryFunction) stateA;
                Validator validator = (Validator) stateB;
                Function3 content = (Function3) stateC;
                Callback onClick = (Callback) stateD;
                FieldScope fieldScope = (FieldScope) arg1;
                Composer composer = (Composer) arg2;
                int flags = (Integer) arg3;
                // When neither bit of mask 6 is set, this records whether fieldScope changed: 4 if
                // changed, 2 if not. E.g. flags 0 with a changed scope becomes 4.
                if ((flags & 6) == 0) {
                    flags |= composer.changed(fieldScope) ? 4 : 2;
                }
                // False only when bits 1 and 4 are set and bit 0 is clear, e.g. flags 18 or 50. In
                // that case the body is skipped.
                if (composer.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
                    String initial = (String) labelFunction.invoke(composer, 0);
                    // A blank label goes to Checks.fail before anything is rendered.
                    if (Strings.isBlank(initial)) {
                        Checks.fail("Label must not be blank");
                    }
                    validator.getClass();
                    Boolean enabled = Boolean.TRUE;
                    // Moves the fieldScope change bits 1 to 3 up to bits 10 to 12. E.g. 4 << 9 =
                    // 2048 (0x800), which survives the 0x1c00 mask.
                    Integer changedFlags = flags << 9 & 0x1c00;
                    LabeledField.instance.render(initial, enabled, fieldScope, content, onClick, composer, changedFlags);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                // Subscription offers with purchase progress and restore action
                Activity activity = (Activity) stateA;
                Navigator navigator = (Navigator) stateB;
                EntitlementsStore store = (EntitlementsStore) stateC;
                Holder holder = (Holder) stateD;
                Receiver receiver = (Receiver) arg1;
                Composer composer = (Composer) arg2;
                int intValue = (Integer) arg3;
                VerticalAlignment weight = Alignments.verticalCenter;
                receiver.getClass();
                if (composer.shouldExecute(intValue & 1, (intValue & 0x11) != 16)) {
                    Spacing defaultRow3 = new Spacing(10.0F, new Shape(1));
                    Alignment splitterHandle2 = Alignments.horizontalCenter;
                    Container measurePolicy3 = Containers.column(defaultRow3, splitterHandle2, composer, 54);
                    int currentCompoundKey4 = Long.hashCode(composer.compoundKeyHash);
                    LocalMap localMap4 = composer.currentLocalMap();
                    Modifier materialized4 = ModifierUtil.materialize(composer, baseModifier);
                    Composables.companion.getClass();
                    Factory factory2 = ComposeNode.factory;
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(factory2);
                    } else {
                        composer.useNode();
                    }
                    Updater updater5 = ComposeNode.measurePolicy;
                    ComposeSetter.set(updater5, composer, measurePolicy3);
                    Updater updater6 = ComposeNode.localMap;
                    ComposeSetter.set(updater6, composer, localMap4);
                    Integer compoundKey = currentCompoundKey4;
                    Updater updater7 = ComposeNode.compoundKeyHash;
                    ComposeSetter.set(updater7, composer, compoundKey);
                    KeyApplier keyApplier = ComposeNode.compoundKeyApplier;
                    ComposeSetter.apply(composer, keyApplier);
                    Updater updater8 = ComposeNode.modifier;
                    ComposeSetter.set(updater8, composer, materialized4);
                    // There are three shapes. Loading with no products shows a loading text. No
                    // products and not loading shows the store error and a retry button. Otherwise
                    // the offer list shows. Loading while products exist still shows the list, so
                    // old prices stay visible during a reload.
                    if (((UiState) holder.getValue()).isLoading && ((UiState) holder.getValue()).products.isEmpty()) {
                        composer.startReplaceGroup(-721874851);
                        Button.loading("Wczytuję ceny z Google Play…", composer, 6, 0);
                        composer.end(false);
                    } else if (((UiState) holder.getValue()).products.isEmpty()) {
                        composer.startReplaceGroup(-721718704);
                        Spacing defaultRow4 = new Spacing(8.0F, new Shape(1));
                        Modifier padded = Sizes.padding(baseModifier, 0.0F, 12.0F, 1);
                        Container measurePolicy4 = Containers.column(defaultRow4, splitterHandle2, composer, 54);
                        int currentCompoundKey5 = Long.hashCode(composer.compoundKeyHash);
                        LocalMap localMap5 = composer.currentLocalMap();
                        Modifier materialized5 = ModifierUtil.materialize(composer, padded);
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(factory2);
                        } else {
                            composer.useNode();
                        }
                        ComposeSetter.set(updater5, composer, measurePolicy4);
                        ComposeSetter.set(updater6, composer, localMap5);
                        HashUtil.updateCompoundKey(currentCompoundKey5, composer, updater7, composer, keyApplier);
                        ComposeSetter.set(updater8, composer, materialized5);
                        Measured rowPolicy = LayoutKt.row(arrangement, weight, composer, 48);
                        int currentCompoundKey6 = Long.hashCode(composer.compoundKeyHash);
                        LocalMap localMap6 = composer.currentLocalMap();
                        Modifier materialized6 = ModifierUtil.materialize(composer, baseModifier);
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(factory2);
                        } else {
                            composer.useNode();
                        }
                        ComposeSetter.set(updater5, composer, rowPolicy);
                        ComposeSetter.set(updater6, composer, localMap6);
                        HashUtil.updateCompoundKey(currentCompoundKey6, composer, updater7, composer, keyApplier);
                        ComposeSetter.set(updater8, composer, materialized6);
                        ImageVector icon = Icons2.icon();
                        LocalKey localKey = Theme.colors;
                        long iconColor = ((AppState) composer.consume(localKey)).secondary;
                        IconKt.draw(icon, null, DimensKt.size(baseModifier, 18.0F), iconColor, composer, 432, 0);
                        Spacer.add(composer, DimensKt.width(6.0F));
                        String storeError = ((UiState) holder.getValue()).storeError;
                        // Falls back to a fixed message when the store reports no error text.
                        String message = storeError == null ? "Sklep chwilowo niedostępny." : storeError;
                        TextStyle k = ((Typography) composer.consume(LocalTheme.typography)).title;
                        Text.show(message, null, ((AppState) composer.consume(localKey)).secondary, 0L, null, 0L, null, new Overflow(3), 0L, 0, false, 0, 0, k, composer, 0, 0, 130042);
                        // Closes the icon row. The end(true) further down closes the padded
                        // column, and the end(false) closes the branch group.
                        composer.end(true);
                        boolean z3 = composer.changedInstance(navigator) | composer.changedInstance(store);
                        Object retryAction = composer.rememberedValue();
                        if (z3 || retryAction == empty) {
                            retryAction = new Click(navigator, store, 0);
                            composer.updateRememberedValue(retryAction);
                        }
                        Button.secondary("Spróbuj ponownie", (Callback) retryAction, null, false, null, composer, 6, 28);
                        composer.end(true);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(-720855478);
                        // The loop sits in its own group, so a change in the number of products
                        // does not shift the slots that follow.
                        composer.startReplaceGroup(-1547274369);
                        for (Item item : (List<Item>) ((UiState) holder.getValue()).products) {
                            // Cards are disabled while a purchase is running or pending.
                            boolean z4 = !((UiState) holder.getValue()).isPurchasing && !((UiState) holder.getValue()).isPending;
                            // Each item gets its own remembered PurchaseClick. It is rebuilt when
                            // the activity, navigator, store or that item changes.
                            boolean z5 = composer.changedInstance(activity) | composer.changedInstance(navigator) | composer.changedInstance(store) | composer.changedInstance(item);
                            Object purchaseAction = composer.rememberedValue();
                            if (z5 || purchaseAction == empty) {
                                purchaseAction = new PurchaseClick(activity, navigator, store, item);
                                composer.updateRememberedValue(purchaseAction);
                            }
                            Item2.card(item, z4, (Callback) purchaseAction, composer, 8);
                        }
                        composer.end(false);
                        // The purchasing row and the empty else group use different keys. The
                        // end(false) after them closes whichever one ran.
                        if (((UiState) holder.getValue()).isPurchasing) {
                            composer.startReplaceGroup(-720524708);
                            Measured rowPolicy = LayoutKt.row(arrangement, weight, composer, 48);
                            int currentCompoundKey7 = Long.hashCode(composer.compoundKeyHash);
                            LocalMap localMap7 = composer.currentLocalMap();
                            Modifier materialized7 = ModifierUtil.materialize(composer, baseModifier);
                            Composables.companion.getClass();
                            Factory factory3 = ComposeNode.factory;
                            composer.startNode();
                            if (composer.inserting) {
                                composer.createNode(factory3);
                            } else {
                                composer.useNode();
                            }
                            ComposeSetter.set(ComposeNode.measurePolicy, composer, rowPolicy);
                            ComposeSetter.set(ComposeNode.localMap, composer, localMap7);
                            Integer compoundKey7 = currentCompoundKey7;
                            ComposeSetter.set(ComposeNode.compoundKeyHash, composer, compoundKey7);
                            ComposeSetter.apply(composer, ComposeNode.compoundKeyApplier);
                            ComposeSetter.set(ComposeNode.modifier, composer, materialized7);
                            Progress2.spinner(DimensKt.size(baseModifier, 16.0F), 0L, 2.0F, 0L, 0, 0.0F, composer, 390, 58);
                            Spacer.add(composer, DimensKt.width(8.0F));
                            TextStyle l7 = ((Typography) composer.consume(LocalTheme.typography)).body;
                            Text.show("Trwa zakup…", null, ((AppState) composer.consume(Theme.colors)).secondary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, l7, composer, 6, 0, 131066);
                            composer.end(true);
                        } else {
                            composer.startReplaceGroup(-727272881);
                        }
                        composer.end(false);
                        TextStyle o21 = ((Typography) composer.consume(LocalTheme.typography)).caption;
                        Text.show("Subskrypcja odnawia się automatycznie na kolejny okres za tę samą cenę, a opłata jest pobierana z konta Google Play przy potwierdzeniu zakupu. Możesz ją anulować w Google Play → Płatności i subskrypcje → Subskrypcje w dowolnym momencie; dostęp trwa do końca opłaconego okresu.", null, ((AppState) composer.consume(Theme.colors)).secondary, 0L, null, 0L, null, new Overflow(3), 0L, 0, false, 0, 0, o21, composer, 6, 0, 130042);
                        composer.end(false);
                    }
                    // Shown after every branch above, including the loading and empty ones.
                    String status2 = ((UiState) holder.getValue()).info;
                    if (status2 == null) {
                        composer.startReplaceGroup(-719558935);
                    } else {
                        composer.startReplaceGroup(-719558934);
                        TextStyle l8 = ((Typography) composer.consume(LocalTheme.typography)).body;
                        Text.show(status2, null, ((AppState) composer.consume(Theme.colors)).primary, 0L, null, 0L, null, new Overflow(3), 0L, 0, false, 0, 0, l8, composer, 0, 0, 130042);
                    }
                    composer.end(false);
                    String str3 = ((UiState) holder.getValue()).error;
                    if (str3 == null) {
                        composer.startReplaceGroup(-719401858);
                    } else {
                        composer.startReplaceGroup(-719401857);
                        TextStyle l9 = ((Typography) composer.consume(LocalTheme.typography)).body;
                        Text.show(str3, null, Colors.error, 0L, null, 0L, null, new Overflow(3), 0L, 0, false, 0, 0, l9, composer, 0, 0, 130042);
                    }
                    composer.end(false);
                    boolean h2 = composer.changedInstance(navigator) | composer.changedInstance(store);
                    Object restoreAction = composer.rememberedValue();
                    if (h2 || restoreAction == empty) {
                        restoreAction = new Click(navigator, store, 1);
                        composer.updateRememberedValue(restoreAction);
                    }
                    // Restore is disabled under the same condition as the product cards: while a
                    // purchase is pending or in progress.
                    Dialog.textButton((Callback) restoreAction, null, !((UiState) holder.getValue()).isPending && !((UiState) holder.getValue()).isPurchasing, null, null, null, Composables2.lambda(35677776, new Content2(holder, 3), composer), composer, 805306368, 506);
                    // Closes the outer column opened at the start of this case.
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                SolidColor paint = (SolidColor) stateA;
                FeatureState featureState = (FeatureState) stateB;
                FieldValue fieldValue = (FieldValue) stateC;
                long selection = fieldValue.selection;
                TextController controller = (TextController) stateD;
                Modifier content2 = (Modifier) arg1;
                Composer composer = (Composer) arg2;
                ((Integer) arg3).getClass();
                composer.startReplaceGroup(-84507373);
                // SelectionState is rebuilt whenever this flag flips. Otherwise the remembered one
                // is reused.
                boolean navigationBarsVisible = (Boolean) composer.consume(CompositionLocals.enabledFlag);
                boolean flagChanged = composer.changedBoolean(navigationBarsVisible);
                Object rememberedState = composer.rememberedValue();
                if (flagChanged || rememberedState == empty) {
                    rememberedState = new SelectionState(navigationBarsVisible);
                    composer.updateRememberedValue(rememberedState);
                }
                SelectionState selectionState = (SelectionState) rememberedState;
                // colorSpecified is 0 only when paint.value equals 16. In that case the drawing
                // branch below is skipped.
                int colorSpecified = paint.value == 16L ? 0 : 1;
                // All four conditions must hold: the window has focus, the feature is enabled, the
                // selection is collapsed and colorSpecified is 1.
                if ((Boolean) ((WindowInfoImpl) (WindowInfo) composer.consume(CompositionLocals.windowInfo)).focusState.getValue() && featureState.isEnabled() && Range.isCollapsed(selection) && colorSpecified != 0) {
                    composer.startReplaceGroup(-707487962);
                    RichText text = fieldValue.text;
                    Range range = new Range(selection);
                    boolean stateChanged = composer.changedInstance(selectionState);
                    Object rememberedBlock = composer.rememberedValue();
                    if (stateChanged || rememberedBlock == empty) {
                        rememberedBlock = new SuspendBlock(selectionState, null, 8);
                        composer.updateRememberedValue(rememberedBlock);
                    }
                    BinaryFunction handler = (BinaryFunction) rememberedBlock;
                    CompositionScope onContentSizeChange = composer.compositionScope;
                    boolean keysChanged = composer.changed(text) | composer.changed(range);
                    Object rememberedTask = composer.rememberedValue();
                    // The task restarts when the text or the selection range changes. A change to
                    // only the handler does not restart it.
                    if (keysChanged || rememberedTask == empty) {
                        rememberedTask = new LaunchedTask(onContentSizeChange, handler);
                        composer.updateRememberedValue(rememberedTask);
                    }
                    LaunchedTask animationHandler = (LaunchedTask) rememberedTask;
                    boolean drawChanged = composer.changedInstance(selectionState) | composer.changedInstance(controller) | composer.changed(fieldValue) | composer.changedInstance(featureState) | composer.changed(paint);
                    Object rememberedDraw = composer.rememberedValue();
                    if (drawChanged || rememberedDraw == empty) {
                        rememberedDraw = new DrawBlock(selectionState, controller, fieldValue, featureState, paint, 4);
                        composer.updateRememberedValue(rememberedDraw);
                    }
                    // Only this branch replaces the result. The other branch returns
                    // Density.empty.
                    baseModifier = ModifierDraw.draw(content2, (UnaryFunction) rememberedDraw);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(-705473241);
                    composer.end(false);
                }
                // Closes the group opened at the start of this case.
                composer.end(false);
                return baseModifier;
            }
        }
    }
}
