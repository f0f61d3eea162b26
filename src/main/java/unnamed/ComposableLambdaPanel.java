package unnamed;

/**
 * Each instance runs exactly one case, fixed by lambdaId at construction. What p1, p2 and p3 hold
 * depends on that case, so passing arguments meant for another case throws ClassCastException.
 */
public final class ComposableLambdaPanel implements TriFunction {
    public final int lambdaId;

    public ComposableLambdaPanel(int i) {
        this.lambdaId = i;
    }

    // Each lambdaId selects one composable lambda body.
    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Any lambdaId outside 0 to 23, including negative values, falls through to the default
        // empty-state message.
        switch (lambdaId) {
            case 0: {
                UiComposer $composer = (UiComposer) p2;
                int $changed = ((Number) p3).intValue();
                // The second argument is false only when bit 4 is set and bit 0 is clear. Example:
                // 16 & 17 = 16 gives false, while 17 or 0 gives true. The same test repeats in
                // every composable case.
                if (!$composer.shouldRender($changed & 1, ($changed & 17) != 16)) {
                    // When rendering is declined, the group is skipped and nothing is emitted, but
                    // Unit is still returned.
                    $composer.skipGroup();
                } else {
                    UiModifier $this$Box = PaddingModifiers.symmetric(SizeModifiers.fillWidth, 0.0f, 32.0f, 1);
                    LayoutPolicy measurePolicy = BoxLayout.policy(Alignments.center, false);
                    // Long.hashCode folds the 64-bit key into an int as the high half XOR the low
                    // half. For example, 0x1_0000_0002 becomes 1 ^ 2 = 3.
                    int compositeKeyHash = Long.hashCode($composer.keyHash);
                    LocalsMap localMap = $composer.currentLocals();
                    UiModifier materialized = ModifierMaterializer.materialize($composer, $this$Box);
                    NodeConstructor factory = ComposeUiNodeFields.constructor;
                    // startNode is paired with closeNode(true) at the end of this branch. Every
                    // property set in between applies to the node that was just inserted or
                    // reused.
                    $composer.startNode();
                    // A new node is built from the factory only while inserting. On recomposition
                    // the existing node is kept and only receives the property updates below.
                    if ($composer.inserting) {
                        $composer.insertNode(factory);
                    } else {
                        $composer.reuseNode();
                    }
                    // These setters target the current node, so they have to stay after insert or
                    // reuse and before closeNode.
                    NodeUpdater.set(ComposeUiNodeFields.setMeasurePolicy, $composer, measurePolicy);
                    NodeUpdater.set(ComposeUiNodeFields.setLocals, $composer, localMap);
                    NodeUpdater.set(ComposeUiNodeFields.setKeyHash, $composer, Integer.valueOf(compositeKeyHash));
                    // applyKeyHash runs right after the key hash is set and before the modifier is
                    // set. Cases 2, 4, 15 and 19 repeat this exact order.
                    NodeUpdater.apply($composer, ComposeUiNodeFields.applyKeyHash);
                    NodeUpdater.set(ComposeUiNodeFields.setModifier, $composer, materialized);
                    // Style and colour are read from composition locals at render time, so a theme
                    // change reaches this text on the next recomposition of the group.
                    TypeStyle bodyStyle = ((TypeScale) $composer.readLocal(TypeScaleLocal.key)).bodyMedium;
                    TextComponent.text("Brak wiadomości. Napisz pierwszą.", null, ((ColorPalette) $composer.readLocal(ColorPaletteLocal.key)).onSurfaceVariant, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, bodyStyle, $composer, 6, 0, 131066);
                    $composer.closeNode(true);
                }
                return UnitResult.INSTANCE;
            }
            case 1: {
                Section section = (Section) p1;
                UiComposer $composer2 = (UiComposer) p2;
                int $changed2 = ((Number) p3).intValue();
                // When the bits under mask 6 are clear, the caller gave no change info for
                // section, so it is compared here. 4 is added if it changed and 2 if it did not.
                // Example: $changed2 = 16 with an unchanged section gives 18.
                int $force = ($changed2 & 6) == 0 ? $changed2 | ($composer2.hasChanged(section) ? 4 : 2) : $changed2;
                // Unlike the other cases, the mask here is 19, so the section bits take part. With
                // $force = 18, 18 & 19 = 18 and false is passed. With $force = 20 the test yields
                // true.
                if (!$composer2.shouldRender($force & 1, ($force & 19) != 18)) {
                    $composer2.skipGroup();
                } else {
                    UiModifier paddedModifier = PaddingModifiers.symmetric(EmptyModifier.INSTANCE, 0.0f, Dimens.verticalSpacing, 1);
                    UiModifier barModifier = BackgroundModifiers.background(SizeModifiers.height(paddedModifier.andThen(SizeModifiers.fillWidth), Dimens.barHeight), section.color, RectangleShapes.rectangle);
                    BoxLayout.box(barModifier, $composer2, 0);
                }
                return UnitResult.INSTANCE;
            }
            case 2: {
                UiComposer $composer3 = (UiComposer) p2;
                int $changed3 = ((Number) p3).intValue();
                if (!$composer3.shouldRender($changed3 & 1, ($changed3 & 17) != 16)) {
                    $composer3.skipGroup();
                } else {
                    HorizontalAlign alignment = Alignments.centerHorizontally;
                    SpacedArrangement arrangement = new SpacedArrangement(12.0f, new SpacingAlignment(1));
                    FillModifier $this$Column = SizeModifiers.fillWidth;
                    // The column policy is resolved before the node starts, so the node never runs
                    // without a measure policy.
                    ColumnPolicy measurePolicy2 = ColumnLayout.policy(arrangement, alignment, $composer3, 54);
                    int compositeKeyHash2 = Long.hashCode($composer3.keyHash);
                    LocalsMap localMap2 = $composer3.currentLocals();
                    UiModifier materialized2 = ModifierMaterializer.materialize($composer3, $this$Column);
                    NodeConstructor factory2 = ComposeUiNodeFields.constructor;
                    $composer3.startNode();
                    if ($composer3.inserting) {
                        $composer3.insertNode(factory2);
                    } else {
                        $composer3.reuseNode();
                    }
                    NodeUpdater.set(ComposeUiNodeFields.setMeasurePolicy, $composer3, measurePolicy2);
                    NodeUpdater.set(ComposeUiNodeFields.setLocals, $composer3, localMap2);
                    NodeUpdater.set(ComposeUiNodeFields.setKeyHash, $composer3, Integer.valueOf(compositeKeyHash2));
                    NodeUpdater.apply($composer3, ComposeUiNodeFields.applyKeyHash);
                    NodeUpdater.set(ComposeUiNodeFields.setModifier, $composer3, materialized2);
                    VectorIcon b = UploadIcons.icon();
                    LocalKey paletteKey = ColorPaletteLocal.key;
                    // paletteKey is reused below for the body text colour, so the icon and that
                    // text share the same onSurfaceVariant value.
                    long iconColor = ((ColorPalette) $composer3.readLocal(paletteKey)).onSurfaceVariant;
                    IconComponent.icon(b, null, SizeModifiers.size(EmptyModifier.INSTANCE, 40.0f), iconColor, $composer3, 432, 0);
                    LocalKey typeKey = TypeScaleLocal.key;
                    TypeStyle titleStyle = ((TypeScale) $composer3.readLocal(typeKey)).titleMedium;
                    TextComponent.text("Biuro nie udostępnia panelu", null, 0L, 0L, FontWeights.semiBold, 0L, null, null, 0L, 0, false, 0, 0, titleStyle, $composer3, 1572870, 0, 131006);
                    TypeStyle bodyStyle = ((TypeScale) $composer3.readLocal(typeKey)).bodyMedium;
                    TextComponent.text("Konto Twojego biura rachunkowego w Bilanso jest nieaktywne, dlatego ta funkcja jest niedostępna. Skontaktuj się ze swoim biurem.", null, ((ColorPalette) $composer3.readLocal(paletteKey)).onSurfaceVariant, 0L, null, 0L, null, new TextAlignment(3), 0L, 0, false, 0, 0, bodyStyle, $composer3, 6, 0, 130042);
                    $composer3.closeNode(true);
                }
                return UnitResult.INSTANCE;
            }
            case 3: {
                // This case is a layout measure block, not a composable body. p1 is the layout
                // scope, p2 the single child and p3 the boxed constraints.
                LayoutScope layout = (LayoutScope) p1;
                MeasurableItem thumbnailGroupMeasurable = (MeasurableItem) p2;
                long constraints = ((LayoutConstraints) p3).value;
                // The child is measured with the incoming constraints unchanged. The layout then
                // reports exactly the child's width and height as its own size.
                PlacedItem thumbnailGroupPlaceable = thumbnailGroupMeasurable.measure(constraints);
                int width = thumbnailGroupPlaceable.width;
                int height = thumbnailGroupPlaceable.height;
                PlacementLambda placementLambda = new PlacementLambda(1);
                PlacementBlock layoutBlock = new PlacementBlock(thumbnailGroupPlaceable, 1);
                // No alignment lines are exposed to the parent.
                return layout.layout(width, height, LayoutDefaults.emptyAlignmentLines, placementLambda, layoutBlock);
            }
            case 4: {
                UiComposer $composer4 = (UiComposer) p2;
                int $changed4 = ((Number) p3).intValue();
                if (!$composer4.shouldRender($changed4 & 1, ($changed4 & 17) != 16)) {
                    $composer4.skipGroup();
                } else {
                    ColumnPolicy measurePolicy3 = ColumnLayout.policy(new SpacedArrangement(8.0f, new SpacingAlignment(1)), Alignments.start, $composer4, 6);
                    int compositeKeyHash3 = Long.hashCode($composer4.keyHash);
                    LocalsMap localMap3 = $composer4.currentLocals();
                    UiModifier materialized3 = ModifierMaterializer.materialize($composer4, EmptyModifier.INSTANCE);
                    NodeConstructor factory3 = ComposeUiNodeFields.constructor;
                    $composer4.startNode();
                    if ($composer4.inserting) {
                        $composer4.insertNode(factory3);
                    } else {
                        $composer4.reuseNode();
                    }
                    NodeUpdater.set(ComposeUiNodeFields.setMeasurePolicy, $composer4, measurePolicy3);
                    NodeUpdater.set(ComposeUiNodeFields.setLocals, $composer4, localMap3);
                    NodeUpdater.set(ComposeUiNodeFields.setKeyHash, $composer4, Integer.valueOf(compositeKeyHash3));
                    NodeUpdater.apply($composer4, ComposeUiNodeFields.applyKeyHash);
                    NodeUpdater.set(ComposeUiNodeFields.setModifier, $composer4, materialized3);
                    PanelMessagesKt.PanelMessageWithIcon(Notifications.icon(), "Konto w panelu klienta zakłada i prowadzi Twoje biuro rachunkowe. Aplikacja nie ma samodzielnej rejestracji, dlatego usunięcie konta również wykonuje biuro.", 0L, null, null, $composer4, 48, 28);
                    TypeStyle bodyStyle = ((TypeScale) $composer4.readLocal(TypeScaleLocal.key)).bodyMedium;
                    TextComponent.text("Po wysłaniu prośby biuro usuwa konto logowania i dane profilu. Dokumenty księgowe firmy pozostają u biura tak długo, jak wymagają tego przepisy o rachunkowości i podatkach.", null, ((ColorPalette) $composer4.readLocal(ColorPaletteLocal.key)).onSurfaceVariant, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, bodyStyle, $composer4, 6, 0, 131066);
                    $composer4.closeNode(true);
                }
                return UnitResult.INSTANCE;
            }
            case 5: {
                UiComposer $composer5 = (UiComposer) p2;
                int $changed5 = ((Number) p3).intValue();
                if (!$composer5.shouldRender($changed5 & 1, ($changed5 & 17) != 16)) {
                    $composer5.skipGroup();
                } else {
                    // Build the icon once and cache it.
                    VectorIcon icon4 = CheckCircleIcon.cached;
                    // The path below runs only while CheckCircleIcon.cached is null. After the
                    // first build, every render reuses the same VectorIcon instance.
                    if (icon4 == null) {
                        // The 24 by 24 viewport matches the path coordinates, which all stay
                        // between 0 and 24.
                        IconVectorBuilder builder = new IconVectorBuilder("Filled.CheckCircle", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = PathDefaults.fillType;
                        SolidFill fill = new SolidFill(BaseColors.black);
                        IconPathBuilder path = new IconPathBuilder(1);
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
                        // All subpaths go into one path with a single fill. Closing each subpath
                        // before the next moveTo keeps the outline and the mark as separate
                        // shapes.
                        IconVectorBuilder.addPath(builder, path.nodes, fill);
                        icon4 = builder.build();
                        CheckCircleIcon.cached = icon4;
                    }
                    PanelMessagesKt.PanelMessageWithIcon(icon4, "Prośba została wysłana do biura. Potwierdzenie usunięcia konta otrzymasz w czacie lub e-mailem.", Colors.tint, null, null, $composer5, 432, 24);
                }
                return UnitResult.INSTANCE;
            }
            case 6: {
                UiComposer $composer6 = (UiComposer) p2;
                int $changed6 = ((Number) p3).intValue();
                if (!$composer6.shouldRender($changed6 & 1, ($changed6 & 17) != 16)) {
                    $composer6.skipGroup();
                } else {
                    TextComponent.text("Wyloguj", null, Colors.onBackground, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, $composer6, 390, 0, 262138);
                }
                return UnitResult.INSTANCE;
            }
            case 7: {
                UiComposer $composer7 = (UiComposer) p2;
                int $changed7 = ((Number) p3).intValue();
                if (!$composer7.shouldRender($changed7 & 1, ($changed7 & 17) != 16)) {
                    $composer7.skipGroup();
                } else {
                    TextComponent.text("Wyślij prośbę", null, Colors.onBackground, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, $composer7, 390, 0, 262138);
                }
                return UnitResult.INSTANCE;
            }
            case 8: {
                UiComposer $composer8 = (UiComposer) p2;
                int $changed8 = ((Number) p3).intValue();
                if (!$composer8.shouldRender($changed8 & 1, ($changed8 & 17) != 16)) {
                    $composer8.skipGroup();
                } else {
                    TextComponent.text("Anuluj", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, $composer8, 6, 0, 262142);
                }
                return UnitResult.INSTANCE;
            }
            case 9: {
                UiComposer $composer9 = (UiComposer) p2;
                int $changed9 = ((Number) p3).intValue();
                if (!$composer9.shouldRender($changed9 & 1, ($changed9 & 17) != 16)) {
                    $composer9.skipGroup();
                } else {
                    // Build the icon once and cache it.
                    VectorIcon icon6 = LockIcon.cached;
                    // The path below runs only while LockIcon.cached is null. Later renders reuse
                    // the stored instance.
                    if (icon6 == null) {
                        IconVectorBuilder builder = new IconVectorBuilder("Outlined.Lock", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = PathDefaults.fillType;
                        SolidFill fill = new SolidFill(BaseColors.black);
                        IconPathBuilder path = new IconPathBuilder(1);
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
                        // The lock is drawn as four closed subpaths in one path with one fill.
                        // Reordering them changes which areas the fill covers.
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
                        IconVectorBuilder.addPath(builder, path.nodes, fill);
                        icon6 = builder.build();
                        LockIcon.cached = icon6;
                    }
                    PanelMessagesKt.PanelMessageWithIcon(icon6, "Konto ma hasło tymczasowe nadane przez biuro. Ustaw własne hasło, aby korzystać z panelu.", 0L, null, null, $composer9, 48, 28);
                }
                return UnitResult.INSTANCE;
            }
            case 10: {
                UiComposer $composer10 = (UiComposer) p2;
                int $changed10 = ((Number) p3).intValue();
                if (!$composer10.shouldRender($changed10 & 1, ($changed10 & 17) != 16)) {
                    $composer10.skipGroup();
                } else {
                    // This has the same text and arguments as case 6, so the two ids render
                    // identically.
                    TextComponent.text("Wyloguj", null, Colors.onBackground, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, $composer10, 390, 0, 262138);
                }
                return UnitResult.INSTANCE;
            }
            case 11: {
                UiComposer $composer11 = (UiComposer) p2;
                int $changed11 = ((Number) p3).intValue();
                if (!$composer11.shouldRender($changed11 & 1, ($changed11 & 17) != 16)) {
                    $composer11.skipGroup();
                } else {
                    // Cases 11, 12 and 23 share this same placeholder body.
                    PanelMessagesKt.PlaceholderPanel(null, $composer11, 0, 1);
                }
                return UnitResult.INSTANCE;
            }
            case 12: {
                UiComposer $composer12 = (UiComposer) p2;
                int $changed12 = ((Number) p3).intValue();
                if (!$composer12.shouldRender($changed12 & 1, ($changed12 & 17) != 16)) {
                    $composer12.skipGroup();
                } else {
                    // This is identical to case 11. PlaceholderPanel receives no modifier here.
                    PanelMessagesKt.PlaceholderPanel(null, $composer12, 0, 1);
                }
                return UnitResult.INSTANCE;
            }
            case 13: {
                UiComposer $composer13 = (UiComposer) p2;
                int $changed13 = ((Number) p3).intValue();
                if (!$composer13.shouldRender($changed13 & 1, ($changed13 & 17) != 16)) {
                    $composer13.skipGroup();
                } else {
                    PanelMessagesKt.MessageText("Brak dokumentów. Udostępnione przez księgowego i przesłane przez Ciebie pojawią się tutaj.", $composer13, 6);
                }
                return UnitResult.INSTANCE;
            }
            case 14: {
                UiComposer $composer14 = (UiComposer) p2;
                int $changed14 = ((Number) p3).intValue();
                if (!$composer14.shouldRender($changed14 & 1, ($changed14 & 17) != 16)) {
                    $composer14.skipGroup();
                } else {
                    // Only this label and the title in case 2 pass an explicit weight. The other
                    // text labels keep the style's default weight.
                    TextComponent.text("Pobierz", null, 0L, 0L, FontWeights.semiBold, 0L, null, null, 0L, 0, false, 0, 0, null, $composer14, 1572870, 0, 262078);
                }
                return UnitResult.INSTANCE;
            }
            case 15: {
                UiComposer $composer15 = (UiComposer) p2;
                int $changed15 = ((Number) p3).intValue();
                if (!$composer15.shouldRender($changed15 & 1, ($changed15 & 17) != 16)) {
                    $composer15.skipGroup();
                } else {
                    ColumnPolicy measurePolicy4 = ColumnLayout.policy(new SpacedArrangement(10.0f, new SpacingAlignment(1)), Alignments.start, $composer15, 6);
                    int compositeKeyHash4 = Long.hashCode($composer15.keyHash);
                    LocalsMap localMap4 = $composer15.currentLocals();
                    UiModifier materialized4 = ModifierMaterializer.materialize($composer15, EmptyModifier.INSTANCE);
                    NodeConstructor factory4 = ComposeUiNodeFields.constructor;
                    $composer15.startNode();
                    if ($composer15.inserting) {
                        $composer15.insertNode(factory4);
                    } else {
                        $composer15.reuseNode();
                    }
                    NodeUpdater.set(ComposeUiNodeFields.setMeasurePolicy, $composer15, measurePolicy4);
                    NodeUpdater.set(ComposeUiNodeFields.setLocals, $composer15, localMap4);
                    NodeUpdater.set(ComposeUiNodeFields.setKeyHash, $composer15, Integer.valueOf(compositeKeyHash4));
                    NodeUpdater.apply($composer15, ComposeUiNodeFields.applyKeyHash);
                    NodeUpdater.set(ComposeUiNodeFields.setModifier, $composer15, materialized4);
                    FeatureCardKt.FeatureCard(FolderIcons.folderIcon(), "Dokumenty od i do biura", "Pliki od księgowej z podglądem oraz wysyłka faktur, umów i wyciągów do biura.", $composer15, 432);
                    FeatureCardKt.FeatureCard(DocumentIcons.documentIcon(), "Skanowanie faktur i paragonów z odczytem AI", "Zdjęcie → PDF → automatyczny odczyt danych i księgowanie lub weryfikacja przez księgową.", $composer15, 432);
                    $composer15.closeNode(true);
                }
                return UnitResult.INSTANCE;
            }
            case 16: {
                UiComposer $composer16 = (UiComposer) p2;
                int $changed16 = ((Number) p3).intValue();
                if (!$composer16.shouldRender($changed16 & 1, ($changed16 & 17) != 16)) {
                    $composer16.skipGroup();
                } else {
                    TextComponent.text("Przenieś", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, $composer16, 6, 0, 262142);
                }
                return UnitResult.INSTANCE;
            }
            case 17: {
                UiComposer $composer17 = (UiComposer) p2;
                int $changed17 = ((Number) p3).intValue();
                if (!$composer17.shouldRender($changed17 & 1, ($changed17 & 17) != 16)) {
                    $composer17.skipGroup();
                } else {
                    TextComponent.text("Anuluj", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, $composer17, 6, 0, 262142);
                }
                return UnitResult.INSTANCE;
            }
            case 18: {
                UiComposer $composer18 = (UiComposer) p2;
                int $changed18 = ((Number) p3).intValue();
                if (!$composer18.shouldRender($changed18 & 1, ($changed18 & 17) != 16)) {
                    $composer18.skipGroup();
                } else {
                    TextComponent.text("Gotowe", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, $composer18, 6, 0, 262142);
                }
                return UnitResult.INSTANCE;
            }
            case 19: {
                UiComposer $composer19 = (UiComposer) p2;
                int $changed19 = ((Number) p3).intValue();
                if (!$composer19.shouldRender($changed19 & 1, ($changed19 & 17) != 16)) {
                    $composer19.skipGroup();
                } else {
                    ColumnPolicy measurePolicy5 = ColumnLayout.policy(new SpacedArrangement(6.0f, new SpacingAlignment(1)), Alignments.start, $composer19, 6);
                    int compositeKeyHash5 = Long.hashCode($composer19.keyHash);
                    LocalsMap localMap5 = $composer19.currentLocals();
                    UiModifier materialized5 = ModifierMaterializer.materialize($composer19, EmptyModifier.INSTANCE);
                    NodeConstructor factory5 = ComposeUiNodeFields.constructor;
                    $composer19.startNode();
                    if ($composer19.inserting) {
                        $composer19.insertNode(factory5);
                    } else {
                        $composer19.reuseNode();
                    }
                    NodeUpdater.set(ComposeUiNodeFields.setMeasurePolicy, $composer19, measurePolicy5);
                    NodeUpdater.set(ComposeUiNodeFields.setLocals, $composer19, localMap5);
                    NodeUpdater.set(ComposeUiNodeFields.setKeyHash, $composer19, Integer.valueOf(compositeKeyHash5));
                    NodeUpdater.apply($composer19, ComposeUiNodeFields.applyKeyHash);
                    NodeUpdater.set(ComposeUiNodeFields.setModifier, $composer19, materialized5);
                    // Unlike case 4, this call passes an explicit medium weight.
                    PanelMessagesKt.PanelMessageWithIcon(DocumentIcons.documentIcon(), "Zdjęcia dokumentów do zaksięgowania", 0L, null, FontWeights.medium, $composer19, 24624, 12);
                    TypeStyle smallStyle = ((TypeScale) $composer19.readLocal(TypeScaleLocal.key)).bodySmall;
                    TextComponent.text("Zrób zdjęcia faktur lub paragonów. Aplikacja złoży je w PDF i przekaże do Bilanso tam, gdzie trafiają dokumenty z OCR — system odczyta dane i zaksięguje je albo przekaże księgowej do weryfikacji.", null, ((ColorPalette) $composer19.readLocal(ColorPaletteLocal.key)).onSurfaceVariant, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, smallStyle, $composer19, 6, 0, 131066);
                    $composer19.closeNode(true);
                }
                return UnitResult.INSTANCE;
            }
            case 20: {
                UiComposer $composer20 = (UiComposer) p2;
                int $changed20 = ((Number) p3).intValue();
                if (!$composer20.shouldRender($changed20 & 1, ($changed20 & 17) != 16)) {
                    $composer20.skipGroup();
                } else {
                    // This reads bodySmall directly from the type scale on each render instead of
                    // taking it as a parameter.
                    TextComponent.text("Wyczyść", null, Colors.onBackground, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ((TypeScale) $composer20.readLocal(TypeScaleLocal.key)).bodySmall, $composer20, 390, 0, 131066);
                }
                return UnitResult.INSTANCE;
            }
            case 21: {
                UiComposer $composer21 = (UiComposer) p2;
                int $changed21 = ((Number) p3).intValue();
                if (!$composer21.shouldRender($changed21 & 1, ($changed21 & 17) != 16)) {
                    $composer21.skipGroup();
                } else {
                    TextComponent.text("OK", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, $composer21, 6, 0, 262142);
                }
                return UnitResult.INSTANCE;
            }
            case 22: {
                UiComposer $composer22 = (UiComposer) p2;
                int $changed22 = ((Number) p3).intValue();
                if (!$composer22.shouldRender($changed22 & 1, ($changed22 & 17) != 16)) {
                    $composer22.skipGroup();
                } else {
                    TextComponent.text("Spróbuj ponownie", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, $composer22, 6, 0, 262142);
                }
                return UnitResult.INSTANCE;
            }
            case 23: {
                UiComposer $composer23 = (UiComposer) p2;
                int $changed23 = ((Number) p3).intValue();
                if (!$composer23.shouldRender($changed23 & 1, ($changed23 & 17) != 16)) {
                    $composer23.skipGroup();
                } else {
                    PanelMessagesKt.PlaceholderPanel(null, $composer23, 0, 1);
                }
                return UnitResult.INSTANCE;
            }
            // Because the default branch also serves unknown ids, a new case has to be given its
            // own number above rather than relying on this branch.
            default:
                UiComposer $composer24 = (UiComposer) p2;
                int $changed24 = ((Number) p3).intValue();
                if (!$composer24.shouldRender($changed24 & 1, ($changed24 & 17) != 16)) {
                    $composer24.skipGroup();
                } else {
                    PanelMessagesKt.MessageText("Brak informacji podatkowych. Księgowy prześle je tutaj.", $composer24, 6);
                }
                return UnitResult.INSTANCE;
        }
    }
}
