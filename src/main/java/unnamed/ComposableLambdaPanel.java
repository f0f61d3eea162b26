/*
 * Renders one of many small composable UI fragments, chosen by the integer lambdaId fixed at
 * construction, so one TriFunction class serves many call sites. invoke casts its three untyped
 * arguments differently per case. Most cases read only the Composer in p2 and the change bitmask
 * in p3. Case 1 also reads a TaxType from p1, and case 3 instead treats the arguments as a layout
 * scope, a measurable and constraints. Content cases either skip to the group end or emit text,
 * icons, boxes or columns and return Unit.INSTANCE, while case 3 returns the layout result. Cases
 * 5 and 9 fill static icon caches in SettingsIcons on first use.
 */
package unnamed;

import kotlin.Unit;

public final class ComposableLambdaPanel implements TriFunction {
    /**
     * Set once in the constructor and never reassigned, so an instance always runs the same branch
     * of invoke. Values outside 0 to 23, negatives included, reach the default branch.
     */
    public final int lambdaId;

    public ComposableLambdaPanel(int lambdaId) {
        this.lambdaId = lambdaId;
    }

    // Each lambdaId selects one composable lambda body.
    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Each branch casts p2 and p3 itself. An argument of the wrong type for the chosen id
        // fails with a ClassCastException at its cast, and a null p3 fails with a
        // NullPointerException when intValue() is called.
        switch (lambdaId) {
            case 0: {
                Composer composer = (Composer) p2;
                int changed = ((Number) p3).intValue();
                // The second argument is true unless the bits under mask 17 equal exactly 16.
                // Example: changed = 16 gives 16 & 17 = 16, so false is passed along with changed
                // & 1 = 0. changed = 17 gives 17 and true, and changed = 0 gives 0 and true. Every
                // content case except 1 and 3 uses this test, and a false result leads to
                // skipToGroupEnd instead of emitting content.
                if (!composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    composer.skipToGroupEnd();
                } else {
                    // The box modifier is the full-width modifier with symmetric padding arguments
                    // 0 and 32, and the box policy centers its content, so the single text child
                    // sits in the middle of that strip.
                    UiModifier boxModifier = Paddings.paddingSymmetric(DimensKt.fillMaxWidth, 0.0f, 32.0f, 1);
                    MeasurePolicy measurePolicy = BoxPolicies.boxMeasurePolicy(Alignments.center, false);
                    // Long.hashCode folds the 64-bit compound key into an int by XOR-ing its high
                    // and low halves. For example, 0x100000002 becomes 1 ^ 2 = 3. Cases 2, 4, 15
                    // and 19 fold the key the same way.
                    int compositeKeyHash = Long.hashCode(composer.compoundKeyHash);
                    // The local map and the materialized modifier are computed before startNode,
                    // and they reach the node only through the setters that follow the insert or
                    // reuse step.
                    LocalMap localMap = composer.currentCompositionLocalMap();
                    UiModifier materialized = ModifierMaterializer.materialize(composer, boxModifier);
                    NodeFactory factory = UiNodeSetters.constructor;
                    // startNode is paired with end(true) at the end of this branch. Every
                    // property set in between applies to the node that was just inserted or
                    // reused.
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    // These setters target the current node, so they have to stay after insert or
                    // reuse and before end(true).
                    Updater.set(UiNodeSetters.setMeasurePolicy, composer, measurePolicy);
                    Updater.set(UiNodeSetters.setLocals, composer, localMap);
                    Updater.set(UiNodeSetters.setCompositeKeyHash, composer, Integer.valueOf(compositeKeyHash));
                    // applyHash runs right after the key hash is set and before the modifier is
                    // set. Cases 2, 4, 15 and 19 repeat this exact order.
                    Updater.update(composer, UiNodeSetters.applyHash);
                    Updater.set(UiNodeSetters.setModifier, composer, materialized);
                    // The style and color are read with composer.consume, so they follow whatever
                    // Typography and AppState are provided for those keys at this point in the
                    // tree, not fixed values.
                    TextStyle bodyStyle = ((Typography) composer.consume(TypographyLocal.local)).bodyMedium;
                    // Only the string, the color, the style and the composer carry real values
                    // here. The other slots get 0L, null, 0 or false, and the trailing three
                    // integers are passed unchanged.
                    Text.text("Brak wiadomości. Napisz pierwszą.", null, ((AppState) composer.consume(AppStateKey.local)).onSurfaceVariant, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, bodyStyle, composer, 6, 0, 131066);
                    composer.end(true);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                TaxType section = (TaxType) p1;
                Composer composer = (Composer) p2;
                int changed = ((Number) p3).intValue();
                // When the bits under mask 6 are clear, the caller gave no change info for
                // section, so it is compared here. 4 is added if it changed and 2 if it did not.
                // Example: changed = 16 with an unchanged section gives 18.
                int dirty = (changed & 6) == 0 ? changed | (composer.changed(section) ? 4 : 2) : changed;
                // Unlike the other cases, the mask here is 19, so the section bits take part. With
                // dirty = 18, 18 & 19 = 18 and false is passed. With dirty = 20 the test yields
                // true.
                if (!composer.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
                    composer.skipToGroupEnd();
                } else {
                    // The bar modifier is built in the order padding, fill width, height, then
                    // background. The result is a full-width strip of height Panels.barHeight with
                    // vertical spacing Panels.verticalSpacing, painted with section.color on a
                    // rectangle shape. A null section fails at section.color.
                    UiModifier paddedModifier = Paddings.paddingSymmetric(EmptyModifier.instance, 0.0f, Panels.verticalSpacing, 1);
                    UiModifier barModifier = BorderModifiers.background(DimensKt.height(paddedModifier.then(DimensKt.fillMaxWidth), Panels.barHeight), section.color, Shapes.rectangle);
                    Boxes.box(barModifier, composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) p2;
                int changed = ((Number) p3).intValue();
                if (!composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    composer.skipToGroupEnd();
                } else {
                    HorizontalAlignment alignment = Alignments.centerHorizontally;
                    // The column fills the width, centers its children horizontally and spaces
                    // them 12 apart. The icon, title and body below become its three children in
                    // emission order.
                    SpacedArrangement arrangement = new SpacedArrangement(12.0f, new Logger(1));
                    FillElement columnModifier = DimensKt.fillMaxWidth;
                    ColumnPolicy measurePolicy = ColumnPolicies.measurePolicy(arrangement, alignment, composer, 54);
                    int compositeKeyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalMap localMap = composer.currentCompositionLocalMap();
                    UiModifier materialized = ModifierMaterializer.materialize(composer, columnModifier);
                    NodeFactory factory = UiNodeSetters.constructor;
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(UiNodeSetters.setMeasurePolicy, composer, measurePolicy);
                    Updater.set(UiNodeSetters.setLocals, composer, localMap);
                    Updater.set(UiNodeSetters.setCompositeKeyHash, composer, Integer.valueOf(compositeKeyHash));
                    Updater.update(composer, UiNodeSetters.applyHash);
                    Updater.set(UiNodeSetters.setModifier, composer, materialized);
                    ImageVector icon = Icons.cloudOff();
                    // Both keys are kept in locals because each one is consumed twice in this
                    // branch: the palette key for the icon and body colors, and the typography key
                    // for the title and body styles.
                    LocalKey paletteKey = AppStateKey.local;
                    long iconColor = ((AppState) composer.consume(paletteKey)).onSurfaceVariant;
                    // The icon is drawn at a 40 by 40 square size with a null description, tinted
                    // with the onSurfaceVariant color read just above.
                    IconKt.Icon(icon, null, DimensKt.squareSize(EmptyModifier.instance, 40.0f), iconColor, composer, 432, 0);
                    LocalKey typeKey = TypographyLocal.local;
                    TextStyle titleStyle = ((Typography) composer.consume(typeKey)).titleMedium;
                    Text.text("Biuro nie udostępnia panelu", null, 0L, 0L, FontWeight.labelWeight, 0L, null, null, 0L, 0, false, 0, 0, titleStyle, composer, 1572870, 0, 131006);
                    TextStyle bodyStyle = ((Typography) composer.consume(typeKey)).bodyMedium;
                    Text.text("Konto Twojego biura rachunkowego w Bilanso jest nieaktywne, dlatego ta funkcja jest niedostępna. Skontaktuj się ze swoim biurem.", null, ((AppState) composer.consume(paletteKey)).onSurfaceVariant, 0L, null, 0L, null, new TextAlignment(3), 0L, 0, false, 0, 0, bodyStyle, composer, 6, 0, 130042);
                    composer.end(true);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                LayoutScope layout = (LayoutScope) p1;
                MeasurableItem thumbnailGroupMeasurable = (MeasurableItem) p2;
                long constraints = ((LayoutConstraints) p3).value;
                // The single child is measured with the incoming constraints unchanged, and its
                // measured width and height become this layout's own size. The layout is therefore
                // exactly as large as its child.
                PlacedItem thumbnailGroupPlaceable = thumbnailGroupMeasurable.measure(constraints);
                int width = thumbnailGroupPlaceable.width;
                int height = thumbnailGroupPlaceable.height;
                PlacementLambda placementLambda = new PlacementLambda(1);
                PlacementBlock layoutBlock = new PlacementBlock(thumbnailGroupPlaceable, 1);
                // Unlike every other branch, this one returns the value of layout.layout rather
                // than Unit.INSTANCE. It passes an empty alignment-line set and a PlacementBlock
                // that holds the measured placeable.
                return layout.layout(width, height, LayoutDefaults.emptyAlignmentLines, placementLambda, layoutBlock);
            }
            case 4: {
                Composer composer = (Composer) p2;
                int changed = ((Number) p3).intValue();
                if (!composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    composer.skipToGroupEnd();
                } else {
                    // A column with spacing 8 and Alignments.columnAlignment over an unmodified
                    // EmptyModifier. It holds the info message first and the explanatory body text
                    // second.
                    ColumnPolicy measurePolicy = ColumnPolicies.measurePolicy(new SpacedArrangement(8.0f, new Logger(1)), Alignments.columnAlignment, composer, 6);
                    int compositeKeyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalMap localMap = composer.currentCompositionLocalMap();
                    UiModifier materialized = ModifierMaterializer.materialize(composer, EmptyModifier.instance);
                    NodeFactory factory = UiNodeSetters.constructor;
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(UiNodeSetters.setMeasurePolicy, composer, measurePolicy);
                    Updater.set(UiNodeSetters.setLocals, composer, localMap);
                    Updater.set(UiNodeSetters.setCompositeKeyHash, composer, Integer.valueOf(compositeKeyHash));
                    Updater.update(composer, UiNodeSetters.applyHash);
                    Updater.set(UiNodeSetters.setModifier, composer, materialized);
                    Panels.PanelMessageWithIcon(Icons.info(), "Konto w panelu klienta zakłada i prowadzi Twoje biuro rachunkowe. Aplikacja nie ma samodzielnej rejestracji, dlatego usunięcie konta również wykonuje biuro.", 0L, null, null, composer, 48, 28);
                    TextStyle bodyStyle = ((Typography) composer.consume(TypographyLocal.local)).bodyMedium;
                    Text.text("Po wysłaniu prośby biuro usuwa konto logowania i dane profilu. Dokumenty księgowe firmy pozostają u biura tak długo, jak wymagają tego przepisy o rachunkowości i podatkach.", null, ((AppState) composer.consume(AppStateKey.local)).onSurfaceVariant, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, bodyStyle, composer, 6, 0, 131066);
                    composer.end(true);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) p2;
                int changed = ((Number) p3).intValue();
                if (!composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    composer.skipToGroupEnd();
                } else {
                    // Build the icon once and cache it.
                    ImageVector checkIcon = SettingsIcons.checkCircle;
                    // The path below runs only while SettingsIcons.checkCircle is null. After the
                    // first build, every render reuses the same ImageVector instance.
                    if (checkIcon == null) {
                        // Size and viewport are both 24 by 24, which matches the path coordinates
                        // below: all of them stay between 0 and 24.
                        VectorBuilder builder = new VectorBuilder("Filled.CheckCircle", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        SolidColor fill = new SolidColor(ColorPalette.defaultColor);
                        PathBuilder path = new PathBuilder(1);
                        // The first subpath traces a circle of radius 10 centered at (12, 12) in
                        // four arcs through (2, 12), (12, 22) and (22, 12). The second subpath
                        // traces a closed check shape from (10, 17) to (5, 12), up through (10,
                        // 14.17) and (19, 8), and back to (10, 17).
                        path.moveTo(12.0f, 2.0f);
                        path.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f);
                        path.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f);
                        path.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f);
                        path.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f);
                        path.close();
                        path.moveTo(10.0f, 17.0f);
                        path.lineToRelative(-5.0f, -5.0f);
                        path.lineToRelative(1.41f, -1.41f);
                        path.lineTo(10.0f, 14.17f);
                        path.lineToRelative(7.59f, -7.59f);
                        path.lineTo(19.0f, 8.0f);
                        path.lineToRelative(-9.0f, 9.0f);
                        path.close();
                        // The nodes of both subpaths go into a single addPath call with one
                        // SolidColor fill from ColorPalette.defaultColor. build runs only after
                        // the path has been added.
                        VectorBuilder.addPath(builder, path.nodes, fill);
                        checkIcon = builder.build();
                        // The cached vector lives in a static field, so every
                        // ComposableLambdaPanel instance, and any other reader of
                        // SettingsIcons.checkCircle, sees the same object from then on.
                        SettingsIcons.checkCircle = checkIcon;
                    }
                    // This message passes ColorPalette.tint as its color, while cases 4 and 9 pass
                    // 0L in that slot.
                    Panels.PanelMessageWithIcon(checkIcon, "Prośba została wysłana do biura. Potwierdzenie usunięcia konta otrzymasz w czacie lub e-mailem.", ColorPalette.tint, null, null, composer, 432, 24);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) p2;
                int changed = ((Number) p3).intValue();
                if (!composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    composer.skipToGroupEnd();
                } else {
                    // Cases 6 and 10 emit the same text with the same arguments, as do cases 8 and
                    // 17, and cases 11, 12 and 23 share one placeholder call. Editing one of these
                    // branches leaves its twins unchanged.
                    Text.text("Wyloguj", null, ColorPalette.onBackground, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 390, 0, 262138);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) p2;
                int changed = ((Number) p3).intValue();
                if (!composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    composer.skipToGroupEnd();
                } else {
                    Text.text("Wyślij prośbę", null, ColorPalette.onBackground, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 390, 0, 262138);
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) p2;
                int changed = ((Number) p3).intValue();
                if (!composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    composer.skipToGroupEnd();
                } else {
                    Text.text("Anuluj", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                }
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) p2;
                int changed = ((Number) p3).intValue();
                if (!composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    composer.skipToGroupEnd();
                } else {
                    // Build the icon once and cache it.
                    ImageVector lockIcon = SettingsIcons.lock;
                    // The path below runs only while SettingsIcons.lock is null. Later renders reuse
                    // the stored instance.
                    if (lockIcon == null) {
                        VectorBuilder builder = new VectorBuilder("Outlined.Lock", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        SolidColor fill = new SolidColor(ColorPalette.defaultColor);
                        PathBuilder path = new PathBuilder(1);
                        // The subpaths, in order, are the outer outline, a region from x 9 to 15
                        // bounded by an arc at the top and y 8 at the bottom, a rectangle from (6,
                        // 10) to (18, 20), and a circle of radius 2 centered at (12, 15). All of
                        // them share one fill.
                        path.moveTo(18.0f, 8.0f);
                        path.horizontalLineToRelative(-1.0f);
                        path.lineTo(17.0f, 6.0f);
                        path.curveToRelative(0.0f, -2.76f, -2.24f, -5.0f, -5.0f, -5.0f);
                        path.reflectiveCurveTo(7.0f, 3.24f, 7.0f, 6.0f);
                        path.verticalLineToRelative(2.0f);
                        path.lineTo(6.0f, 8.0f);
                        path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                        path.verticalLineToRelative(10.0f);
                        path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        path.horizontalLineToRelative(12.0f);
                        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        path.lineTo(20.0f, 10.0f);
                        path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                        path.close();
                        path.moveTo(9.0f, 6.0f);
                        path.curveToRelative(0.0f, -1.66f, 1.34f, -3.0f, 3.0f, -3.0f);
                        path.reflectiveCurveToRelative(3.0f, 1.34f, 3.0f, 3.0f);
                        path.verticalLineToRelative(2.0f);
                        path.lineTo(9.0f, 8.0f);
                        path.lineTo(9.0f, 6.0f);
                        path.close();
                        path.moveTo(18.0f, 20.0f);
                        path.lineTo(6.0f, 20.0f);
                        path.lineTo(6.0f, 10.0f);
                        path.horizontalLineToRelative(12.0f);
                        path.verticalLineToRelative(10.0f);
                        path.close();
                        path.moveTo(12.0f, 17.0f);
                        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        path.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f);
                        path.reflectiveCurveToRelative(-2.0f, 0.9f, -2.0f, 2.0f);
                        path.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f);
                        path.close();
                        VectorBuilder.addPath(builder, path.nodes, fill);
                        lockIcon = builder.build();
                        // The static field is shared by every instance and reader in the same way
                        // as the check icon cache in case 5.
                        SettingsIcons.lock = lockIcon;
                    }
                    Panels.PanelMessageWithIcon(lockIcon, "Konto ma hasło tymczasowe nadane przez biuro. Ustaw własne hasło, aby korzystać z panelu.", 0L, null, null, composer, 48, 28);
                }
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) p2;
                int changed = ((Number) p3).intValue();
                if (!composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    composer.skipToGroupEnd();
                } else {
                    // This body is identical to case 6, so a change meant for both branches has to
                    // be made in each.
                    Text.text("Wyloguj", null, ColorPalette.onBackground, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 390, 0, 262138);
                }
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) p2;
                int changed = ((Number) p3).intValue();
                if (!composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    composer.skipToGroupEnd();
                } else {
                    // PlaceholderPanel receives a null first argument and 1 as its last argument.
                    // Cases 12 and 23 make exactly the same call.
                    Panels.PlaceholderPanel(null, composer, 0, 1);
                }
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) p2;
                int changed = ((Number) p3).intValue();
                if (!composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    composer.skipToGroupEnd();
                } else {
                    Panels.PlaceholderPanel(null, composer, 0, 1);
                }
                return Unit.INSTANCE;
            }
            case 13: {
                Composer composer = (Composer) p2;
                int changed = ((Number) p3).intValue();
                if (!composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    composer.skipToGroupEnd();
                } else {
                    Panels.MessageText("Brak dokumentów. Udostępnione przez księgowego i przesłane przez Ciebie pojawią się tutaj.", composer, 6);
                }
                return Unit.INSTANCE;
            }
            case 14: {
                Composer composer = (Composer) p2;
                int changed = ((Number) p3).intValue();
                if (!composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    composer.skipToGroupEnd();
                } else {
                    Text.text("Pobierz", null, 0L, 0L, FontWeight.labelWeight, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1572870, 0, 262078);
                }
                return Unit.INSTANCE;
            }
            case 15: {
                Composer composer = (Composer) p2;
                int changed = ((Number) p3).intValue();
                if (!composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    composer.skipToGroupEnd();
                } else {
                    ColumnPolicy measurePolicy = ColumnPolicies.measurePolicy(new SpacedArrangement(10.0f, new Logger(1)), Alignments.columnAlignment, composer, 6);
                    int compositeKeyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalMap localMap = composer.currentCompositionLocalMap();
                    UiModifier materialized = ModifierMaterializer.materialize(composer, EmptyModifier.instance);
                    NodeFactory factory = UiNodeSetters.constructor;
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(UiNodeSetters.setMeasurePolicy, composer, measurePolicy);
                    Updater.set(UiNodeSetters.setLocals, composer, localMap);
                    Updater.set(UiNodeSetters.setCompositeKeyHash, composer, Integer.valueOf(compositeKeyHash));
                    Updater.update(composer, UiNodeSetters.applyHash);
                    Updater.set(UiNodeSetters.setModifier, composer, materialized);
                    // Two feature cards are stacked in a column with spacing 10. Each one takes an
                    // icon, a title and a description, and they appear in the order they are
                    // emitted here.
                    Panels.FeatureCard(Icons.folder(), "Dokumenty od i do biura", "Pliki od księgowej z podglądem oraz wysyłka faktur, umów i wyciągów do biura.", composer, 432);
                    Panels.FeatureCard(Icons.document(), "Skanowanie faktur i paragonów z odczytem AI", "Zdjęcie → PDF → automatyczny odczyt danych i księgowanie lub weryfikacja przez księgową.", composer, 432);
                    composer.end(true);
                }
                return Unit.INSTANCE;
            }
            case 16: {
                Composer composer = (Composer) p2;
                int changed = ((Number) p3).intValue();
                if (!composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    composer.skipToGroupEnd();
                } else {
                    Text.text("Przenieś", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                }
                return Unit.INSTANCE;
            }
            case 17: {
                Composer composer = (Composer) p2;
                int changed = ((Number) p3).intValue();
                if (!composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    composer.skipToGroupEnd();
                } else {
                    Text.text("Anuluj", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                }
                return Unit.INSTANCE;
            }
            case 18: {
                Composer composer = (Composer) p2;
                int changed = ((Number) p3).intValue();
                if (!composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    composer.skipToGroupEnd();
                } else {
                    Text.text("Gotowe", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                }
                return Unit.INSTANCE;
            }
            case 19: {
                Composer composer = (Composer) p2;
                int changed = ((Number) p3).intValue();
                if (!composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    composer.skipToGroupEnd();
                } else {
                    ColumnPolicy measurePolicy = ColumnPolicies.measurePolicy(new SpacedArrangement(6.0f, new Logger(1)), Alignments.columnAlignment, composer, 6);
                    int compositeKeyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalMap localMap = composer.currentCompositionLocalMap();
                    UiModifier materialized = ModifierMaterializer.materialize(composer, EmptyModifier.instance);
                    NodeFactory factory = UiNodeSetters.constructor;
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(UiNodeSetters.setMeasurePolicy, composer, measurePolicy);
                    Updater.set(UiNodeSetters.setLocals, composer, localMap);
                    Updater.set(UiNodeSetters.setCompositeKeyHash, composer, Integer.valueOf(compositeKeyHash));
                    Updater.update(composer, UiNodeSetters.applyHash);
                    Updater.set(UiNodeSetters.setModifier, composer, materialized);
                    // The column, spaced 6, holds a document-icon message with FontWeight.medium,
                    // followed by explanatory text in the bodySmall style and the onSurfaceVariant
                    // color.
                    Panels.PanelMessageWithIcon(Icons.document(), "Zdjęcia dokumentów do zaksięgowania", 0L, null, FontWeight.medium, composer, 24624, 12);
                    TextStyle smallStyle = ((Typography) composer.consume(TypographyLocal.local)).bodySmall;
                    Text.text("Zrób zdjęcia faktur lub paragonów. Aplikacja złoży je w PDF i przekaże do Bilanso tam, gdzie trafiają dokumenty z OCR — system odczyta dane i zaksięguje je albo przekaże księgowej do weryfikacji.", null, ((AppState) composer.consume(AppStateKey.local)).onSurfaceVariant, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, smallStyle, composer, 6, 0, 131066);
                    composer.end(true);
                }
                return Unit.INSTANCE;
            }
            case 20: {
                Composer composer = (Composer) p2;
                int changed = ((Number) p3).intValue();
                if (!composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    composer.skipToGroupEnd();
                } else {
                    // Unlike the other short labels, this one takes bodySmall from the Typography
                    // local, so its size follows the provided typography. Its color is
                    // ColorPalette.onBackground.
                    Text.text("Wyczyść", null, ColorPalette.onBackground, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyLocal.local)).bodySmall, composer, 390, 0, 131066);
                }
                return Unit.INSTANCE;
            }
            case 21: {
                Composer composer = (Composer) p2;
                int changed = ((Number) p3).intValue();
                if (!composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    composer.skipToGroupEnd();
                } else {
                    Text.text("OK", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                }
                return Unit.INSTANCE;
            }
            case 22: {
                Composer composer = (Composer) p2;
                int changed = ((Number) p3).intValue();
                if (!composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    composer.skipToGroupEnd();
                } else {
                    Text.text("Spróbuj ponownie", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                }
                return Unit.INSTANCE;
            }
            case 23: {
                Composer composer = (Composer) p2;
                int changed = ((Number) p3).intValue();
                if (!composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    composer.skipToGroupEnd();
                } else {
                    Panels.PlaceholderPanel(null, composer, 0, 1);
                }
                return Unit.INSTANCE;
            }
            default:
                Composer composer = (Composer) p2;
                int changed = ((Number) p3).intValue();
                if (!composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    composer.skipToGroupEnd();
                } else {
                    // Any lambdaId not matched above ends up here, so an unexpected id renders
                    // this empty-state MessageText rather than throwing.
                    Panels.MessageText("Brak informacji podatkowych. Księgowy prześle je tutaj.", composer, 6);
                }
                return Unit.INSTANCE;
        }
    }
}
