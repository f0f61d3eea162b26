/*
 * Renders a tax payment card through a composer, and the branch is chosen by variant. Variant 0
 * opens a row node holding a type badge, a spacer and a weighted column. The column holds the
 * title, an optional subtitle, a flow row and an optional formatted date-time. The flow row's
 * content is a second TaxPaymentContent for the same item with variant 1, which runs the default
 * branch and emits the amount, the due date with a cached clock icon, and the period. Each
 * optional element sits in a replace group whose key differs by one between the present and absent
 * cases, and every start is matched by an end on both paths.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.Unit;

/**
 * Composable content of a tax payment card: variant 0 draws the card body,
 * any other variant draws the amount, due date and period rows.
 */
public final class TaxPaymentContent implements TriFunction {
    /**
     * Selects the branch in invoke: 0 draws the card body and every other value, including
     * negatives, draws the detail rows, since nothing checks the range.
     */
    public final int variant;
    /**
     * Read by both branches; the variant-0 branch hands this same item to the nested variant-1
     * content it creates for the flow row.
     */
    public final TaxPaymentItem taxPaymentItem;

    /**
     * The parameters come item first, then variant, the reverse of the field declaration order.
     */
    public TaxPaymentContent(TaxPaymentItem taxPaymentItem, int variant) {
        this.variant = variant;
        this.taxPaymentItem = taxPaymentItem;
    }

    /**
     * Casts its arguments by branch: receiver must be a ColumnScope for variant 0 and a
     * FlowRowScope otherwise, and flags must be an Integer, or a ClassCastException is thrown.
     * Both branches return Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object receiver, Object composerObj, Object flags) {
        switch (this.variant) {
            case 0:
                ColumnScope scope = (ColumnScope) receiver;
                Composer composer = (Composer) composerObj;
                int changed = (Integer) flags;
                // Calling getClass throws NullPointerException when receiver is null; the scope is
                // not otherwise used.
                scope.getClass();
                // The composer gets the low flag bit and whether the masked bits differ from 16;
                // when it declines, the branch falls to skipToGroupEnd and emits nothing new.
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    // The outer row's policy, key hash, locals and modifier are all gathered
                    // before startReusableNode and written into the node only after it has been
                    // created or reused.
                    RowPolicy rowPolicy = RowPolicies.measurePolicy(Arrangements.start, Alignments.top, composer, 48);
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalMap localMap = composer.currentCompositionLocalMap();
                    UiModifier modifier = ModifierMaterializer.materialize(composer, EmptyModifier.instance);
                    NodeFactory factory = UiNodeSetters.constructor;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(UiNodeSetters.setMeasurePolicy, composer, rowPolicy);
                    Updater.set(UiNodeSetters.setLocals, composer, localMap);
                    NodeSetter compositeKeySetter = UiNodeSetters.setCompositeKeyHash;
                    Updater.set(compositeKeySetter, composer, Integer.valueOf(keyHash));
                    Updater.update(composer, UiNodeSetters.applyHash);
                    Updater.set(UiNodeSetters.setModifier, composer, modifier);
                    TaxPaymentItem taxPaymentItem = this.taxPaymentItem;
                    String type = taxPaymentItem.type;
                    // Lower-casing with Locale.ROOT keeps the match independent of the device
                    // locale, so "VAT" and "Vat" both select VAT.
                    String lowerCase = type != null ? type.toLowerCase(Locale.ROOT) : null;
                    // INFO is the fallback for a null type and for any string other than the four
                    // cases, e.g. "other" gives INFO.
                    TaxType taxType = TaxType.INFO;
                    if (lowerCase != null) {
                        switch (lowerCase) {
                            case "zus":
                                taxType = TaxType.ZUS;
                                break;
                            case "pit":
                                taxType = TaxType.PIT;
                                break;
                            case "vat":
                                taxType = TaxType.VAT;
                                break;
                            case "cit":
                                taxType = TaxType.CIT;
                                break;
                        }
                    }
                    Panels.TaxTypeBadge(taxType, composer, 0);
                    // A 12-unit gap separates the badge from the column that follows.
                    Spacers.spacer(composer, DimensKt.width(12.0f));
                    SpacedArrangement columnArrangement = new SpacedArrangement(6.0f, new Logger(1));
                    // This weight element becomes the column's modifier once it is materialized
                    // below; the outer row used the empty modifier instead.
                    WeightElement weightModifier = new WeightElement(1.0f, true);
                    ColumnPolicy columnPolicy = ColumnPolicies.measurePolicy(columnArrangement, Alignments.columnAlignment, composer, 6);
                    int columnKeyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalMap columnLocals = composer.currentCompositionLocalMap();
                    UiModifier columnModifier = ModifierMaterializer.materialize(composer, weightModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(UiNodeSetters.setMeasurePolicy, composer, columnPolicy);
                    Updater.set(UiNodeSetters.setLocals, composer, columnLocals);
                    // The column reuses compositeKeySetter taken from the outer row and stores its
                    // key hash and applies it through one helper call, instead of the separate set
                    // and update calls the row used.
                    ComposeHelpers.updateCompositeKeyHash(columnKeyHash, composer, compositeKeySetter, composer, UiNodeSetters.applyHash);
                    Updater.set(UiNodeSetters.setModifier, composer, columnModifier);
                    Text.text(taxPaymentItem.title, null, 0L, 0L, FontWeight.labelWeight, 0L, null, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyLocal.local)).bodyMedium, composer, 1572864, 0, 131006);
                    String subtitleText = taxPaymentItem.subtitle;
                    // Null and empty are treated alike, so an empty subtitle shows nothing.
                    String subtitle = (subtitleText == null || subtitleText.length() <= 0) ? null : subtitleText;
                    if (subtitle != null) {
                        // Both arms call startReplaceGroup with keys one apart, and both reach the end(false) below,
                        // so the calls stay paired whichever arm runs.
                        composer.startReplaceGroup(-1526621805);
                        Text.text(subtitle, null, ((AppState) composer.consume(AppStateKey.local)).onSurfaceVariant, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyLocal.local)).bodyMedium, composer, 0, 0, 131066);
                    } else {
                        composer.startReplaceGroup(-1526621806);
                    }
                    composer.end(false);
                    // Passes two spacings, 16 and 4, to the flow row, and wraps a new variant-1
                    // instance as its content, so the rows below are drawn by the default branch
                    // of this same class.
                    FlowRows.flowRow(null, new SpacedArrangement(16.0f, new Logger(1)), new SpacedArrangement(4.0f, new Logger(1)), null, 0, 0, ComposableLambdas.composableLambda(-1959714091, new TaxPaymentContent(taxPaymentItem, 1), composer), composer, 1573296);
                    String dateTime = taxPaymentItem.dateTime;
                    // Only null is checked here, unlike subtitle, so an empty string still reaches
                    // formatDateTime.
                    if (dateTime != null) {
                        composer.startReplaceGroup(-1525070317);
                        // The date-time uses onSurfaceVariant at 0.7 alpha, which makes it fainter
                        // than the subtitle's full onSurfaceVariant.
                        Text.text(DateFormats.formatDateTime(dateTime), null, ColorPalette.withAlpha(0.7f, ((AppState) composer.consume(AppStateKey.local)).onSurfaceVariant), 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyLocal.local)).labelStyle, composer, 0, 0, 131066);
                    } else {
                        composer.startReplaceGroup(-1525070318);
                    }
                    composer.end(false);
                    // These two end(true) calls pair with the two startReusableNode() sequences opened above: the
                    // column first, then the outer row.
                    composer.end(true);
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                // Reached for every variant other than 0, including the instance built for the
                // flow row.
                FlowRowScope flowScope = (FlowRowScope) receiver;
                Composer rowsComposer = (Composer) composerObj;
                int rowsChanged = (Integer) flags;
                flowScope.getClass();
                if (rowsComposer.shouldExecute(rowsChanged & 1, (rowsChanged & 17) != 16)) {
                    TaxPaymentItem item = this.taxPaymentItem;
                    // The amount is formatted before any group opens, because the null check on
                    // the result picks the group key.
                    String price = DateFormats.formatPrice(item.amount);
                    // A null from formatPrice drops the amount row entirely, while startReplaceGroup and end(false)
                    // still run as a pair.
                    if (price == null) {
                        rowsComposer.startReplaceGroup(-351973691);
                        rowsComposer.end(false);
                    } else {
                        rowsComposer.startReplaceGroup(-351973690);
                        StyledTextBuilder annotatedBuilder = new StyledTextBuilder();
                        StringBuilder sb = annotatedBuilder.text;
                        // The label goes in before the style range is created, so the range starts
                        // at sb.length() just after it: the label is 7 characters, so the bold
                        // span starts at index 7.
                        sb.append("Kwota: ");
                        // The formatted amount is appended under its own span style
                        SpanStyle amountStyle = new SpanStyle(0L, 0L, FontWeight.bold, null, null, null, null, 0L, null, null, null, 0L, null, null, 65531);
                        // The start offset is the current text length, so only text appended after
                        // this point falls under the bold style.
                        StyleRange styleRange = new StyleRange(amountStyle, sb.length(), 0, 12);
                        ArrayList styleStack = annotatedBuilder.styleStack;
                        styleStack.add(styleRange);
                        annotatedBuilder.spanStyles.add(styleRange);
                        // Gives the position of the range just pushed onto styleStack, which pop
                        // receives to close that same range.
                        int styleIndex = styleStack.size() - 1;
                        // The finally block makes pop(styleIndex) run even if append throws, so the
                        // pushed style never stays open.
                        try {
                            sb.append(price);
                        } finally {
                            annotatedBuilder.pop(styleIndex);
                        }
                        // The styled text is taken from the builder only after pop has run, so the
                        // bold range is already closed.
                        Text.styledText(annotatedBuilder.toStyledText(), null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, null, ((Typography) rowsComposer.consume(TypographyLocal.local)).bodySmall, rowsComposer, 0);
                        rowsComposer.end(false);
                    }
                    String dueDateText = item.dueDate;
                    // As with subtitle, an empty due date counts as absent and leaves out the
                    // whole row, icon included.
                    String dueDate = (dueDateText == null || dueDateText.length() <= 0) ? null : dueDateText;
                    if (dueDate == null) {
                        rowsComposer.startReplaceGroup(-351517898);
                    } else {
                        rowsComposer.startReplaceGroup(-351517897);
                        // Unlike the outer card row, this row centers its children vertically,
                        // which lines the small icon up with the text.
                        RowPolicy dueDatePolicy = RowPolicies.measurePolicy(Arrangements.start, Alignments.centerVertically, rowsComposer, 48);
                        int dueDateKeyHash = Long.hashCode(rowsComposer.compoundKeyHash);
                        LocalMap dueDateLocals = rowsComposer.currentCompositionLocalMap();
                        UiModifier dueDateModifier = ModifierMaterializer.materialize(rowsComposer, EmptyModifier.instance);
                        NodeFactory dueDateFactory = UiNodeSetters.constructor;
                        rowsComposer.startReusableNode();
                        if (rowsComposer.inserting) {
                            rowsComposer.createNode(dueDateFactory);
                        } else {
                            rowsComposer.useNode();
                        }
                        Updater.set(UiNodeSetters.setMeasurePolicy, rowsComposer, dueDatePolicy);
                        Updater.set(UiNodeSetters.setLocals, rowsComposer, dueDateLocals);
                        Updater.set(UiNodeSetters.setCompositeKeyHash, rowsComposer, Integer.valueOf(dueDateKeyHash));
                        Updater.update(rowsComposer, UiNodeSetters.applyHash);
                        Updater.set(UiNodeSetters.setModifier, rowsComposer, dueDateModifier);
                        // Lazily built and cached "Outlined.Schedule" icon
                        ImageVector scheduleIcon = SettingsIcons.schedule;
                        // The icon is built only on the first draw that reaches this point; later
                        // draws reuse the value kept in SettingsIcons.schedule.
                        if (scheduleIcon == null) {
                            // The builder's name and 24-unit size are fixed; the three closed
                            // subpaths traced below are added to it as one path with a single
                            // solid fill.
                            VectorBuilder iconBuilder = new VectorBuilder("Outlined.Schedule", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                            SolidColor fill = new SolidColor(ColorPalette.defaultColor);
                            PathBuilder path = new PathBuilder(1);
                            path.moveTo(11.99f, 2.0f);
                            path.curveTo(6.47f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f);
                            path.reflectiveCurveToRelative(4.47f, 10.0f, 9.99f, 10.0f);
                            path.curveTo(17.52f, 22.0f, 22.0f, 17.52f, 22.0f, 12.0f);
                            path.reflectiveCurveTo(17.52f, 2.0f, 11.99f, 2.0f);
                            path.close();
                            path.moveTo(12.0f, 20.0f);
                            path.curveToRelative(-4.42f, 0.0f, -8.0f, -3.58f, -8.0f, -8.0f);
                            path.reflectiveCurveToRelative(3.58f, -8.0f, 8.0f, -8.0f);
                            path.reflectiveCurveToRelative(8.0f, 3.58f, 8.0f, 8.0f);
                            path.reflectiveCurveToRelative(-3.58f, 8.0f, -8.0f, 8.0f);
                            path.close();
                            path.moveTo(12.5f, 7.0f);
                            path.lineTo(11.0f, 7.0f);
                            path.verticalLineToRelative(6.0f);
                            path.lineToRelative(5.25f, 3.15f);
                            path.lineToRelative(0.75f, -1.23f);
                            path.lineToRelative(-4.5f, -2.67f);
                            path.close();
                            VectorBuilder.addPath(iconBuilder, path.nodes, fill);
                            scheduleIcon = iconBuilder.build();
                            // Storing the built vector in this static field is what lets later
                            // draws skip the path construction.
                            SettingsIcons.schedule = scheduleIcon;
                        }
                        // Drawn at 14 units square in the primary color, the same color as the
                        // due-date text beside it.
                        IconKt.Icon(scheduleIcon, null, DimensKt.squareSize(EmptyModifier.instance, 14.0f), ((AppState) rowsComposer.consume(AppStateKey.local)).primary, rowsComposer, 432, 0);
                        Spacers.spacer(rowsComposer, DimensKt.width(4.0f));
                        Text.text("Termin: ".concat(DateFormats.toDottedDate(dueDate)), null, ((AppState) rowsComposer.consume(AppStateKey.local)).primary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ((Typography) rowsComposer.consume(TypographyLocal.local)).bodySmall, rowsComposer, 0, 0, 131066);
                        // This end(true) pairs with the startReusableNode() at the start of this row, and it runs
                        // only when the row was opened.
                        rowsComposer.end(true);
                    }
                    // This end(false) pairs with whichever startReplaceGroup call ran for the due date, so it sits
                    // outside the else branch.
                    rowsComposer.end(false);
                    String periodText = item.period;
                    // Null or empty counts as absent; a present period is shown as it stands,
                    // without the formatting applied to the due date.
                    String period = (periodText == null || periodText.length() <= 0) ? null : periodText;
                    if (period == null) {
                        rowsComposer.startReplaceGroup(-350966842);
                    } else {
                        rowsComposer.startReplaceGroup(-350966841);
                        Text.text("Okres: ".concat(period), null, ((AppState) rowsComposer.consume(AppStateKey.local)).onSurfaceVariant, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ((Typography) rowsComposer.consume(TypographyLocal.local)).bodySmall, rowsComposer, 0, 0, 131066);
                    }
                    rowsComposer.end(false);
                } else {
                    // Taken when the composer declines to execute; the rows from the previous pass
                    // are left in place.
                    rowsComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
