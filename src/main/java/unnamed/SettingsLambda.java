/*
 * Runs one of many small two-argument callbacks, chosen by an integer id fixed at construction, so
 * one class serves them all. Ids 1 to 24 take a Composer and a changed mask, then either draw one
 * Polish text label or one icon, or skip the group. Several of those icons are built from path
 * commands on first use and cached in static SettingsIcons fields that every instance shares. Ids
 * 0 and 25 to 28 are fold or plus steps over coroutine contexts, and any other id turns a Bounds
 * into a pair of ints.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Implements BinaryFunction by switching on callbackId, so the types of both arguments and of the
 * result depend on the id the instance was built with; an argument of the wrong type fails with
 * ClassCastException at its cast.
 */
public final class SettingsLambda implements BinaryFunction {
    /**
     * Set once in the constructor and never reassigned, so an instance always takes the same
     * branch of runStep.
     */
    public final int callbackId;

    public SettingsLambda(int callbackId) {
        this.callbackId = callbackId;
    }

    /**
     * Casts both arguments as the chosen case needs and returns that case's result: Unit for every
     * drawing case, a String, a context, the first argument, or an int array for the rest.
     */
    @Override
    public final Object runStep(Object first, Object second) {
        int callbackId = this.callbackId;
        // The empty modifier is read only for the icon sizes in cases 5, 9 and 21. Unit is what every drawing
        // case returns.
        EmptyModifier emptyModifier = EmptyModifier.instance;
        Unit unit = Unit.INSTANCE;
        switch (callbackId) {
            // Fold step that joins context elements into one comma-separated string, with first as
            // the running result and second as the next element.
            case 0: {
                String accumulated = (String) first;
                CoroutineContext.Element element = (CoroutineContext.Element) second;
                // These getClass calls throw NullPointerException on a null argument before any
                // string work is done.
                accumulated.getClass();
                element.getClass();
                // An empty accumulator means this is the first element, so no separator is added:
                // starting from an empty string, elements A then B give "A" and then "A, B".
                if (accumulated.length() == 0) {
                    return element.toString();
                }
                StringBuilder sb = new StringBuilder();
                sb.append(accumulated);
                sb.append(", ");
                sb.append(element);
                return sb.toString();
            }
            // Case 1 and the other drawing cases share one shape: read the changed mask from the
            // second argument, ask the composer whether to run, then draw or skip.
            case 1: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                // With changed = 2 both inputs to shouldExecute are off (bit 0 is 0, and 2 & 3
                // equals 2); with changed = 3 both are on. Drawing happens only when shouldExecute
                // returns true.
                if (composer.shouldExecute(1 & changed, (changed & 3) != 2)) {
                    // Draws the account-deletion heading; every argument other than the text and
                    // the composer is a fixed constant.
                    Text.text("Usuni\u0119cie konta", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    // On this branch only skipToGroupEnd runs, so the call draws nothing.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.shouldExecute(1 & changed, (changed & 3) != 2)) {
                    Text.text("Wys\u0142a\u0107 do biura pro\u015bb\u0119 o usuni\u0119cie konta?", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.shouldExecute(1 & changed, (changed & 3) != 2)) {
                    // Password-change heading; case 11 draws the related change-password label
                    // with the same argument pattern.
                    Text.text("Zmiana has\u0142a", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.shouldExecute(1 & changed, (changed & 3) != 2)) {
                    // Close icon labelled Anuluj, drawn with no modifier.
                    IconKt.Icon(Icons.close(), "Anuluj", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.shouldExecute(1 & changed, (changed & 3) != 2)) {
                    ImageVector closeIcon = Icons.close();
                    // muted is a palette constant, so this tint does not follow AppState the way
                    // the tint in case 9 does.
                    long muted = ColorPalette.muted;
                    // Unlike case 4, this close icon gets an explicit 16-unit square size built on
                    // the shared empty modifier.
                    IconKt.Icon(closeIcon, "Zamknij", DimensKt.squareSize(emptyModifier, 16.0f), muted, composer, 3504, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 6: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ImageVector accountIcon = SettingsIcons.accountCircle;
                    // The account icon is cached in a static field: the first call finds null,
                    // builds the vector and stores it, and every later call from any instance
                    // reuses that object.
                    if (accountIcon == null) {
                        // The 24 by 24 sizes match the path coordinates below; the flag before 96
                        // is false here, while the two AutoMirrored icons in cases 8 and 23 pass
                        // true.
                        VectorBuilder imageVectorBuilder = new VectorBuilder("Outlined.AccountCircle", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        long fill = ColorPalette.defaultColor;
                        SolidColor solidColor = new SolidColor(fill);
                        PathBuilder pathBuilder = new PathBuilder(1);
                        // Outer ring: these commands trace a circle of radius 10 around (12, 12),
                        // from (12, 2) through (2, 12), (12, 22) and (22, 12) back to the top.
                        pathBuilder.moveTo(12.0f, 2.0f);
                        pathBuilder.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f);
                        pathBuilder.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f);
                        pathBuilder.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f);
                        pathBuilder.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f);
                        pathBuilder.close();
                        // Second closed subpath: the shoulder shape between y 17 and y 20, centred
                        // on x 12.
                        pathBuilder.moveTo(7.35f, 18.5f);
                        pathBuilder.curveTo(8.66f, 17.56f, 10.26f, 17.0f, 12.0f, 17.0f);
                        pathBuilder.reflectiveCurveToRelative(3.34f, 0.56f, 4.65f, 1.5f);
                        pathBuilder.curveTo(15.34f, 19.44f, 13.74f, 20.0f, 12.0f, 20.0f);
                        pathBuilder.reflectiveCurveTo(8.66f, 19.44f, 7.35f, 18.5f);
                        pathBuilder.close();
                        // Third subpath: a radius-8 arc runs from (4, 12) over the top through
                        // (12, 4) to (20, 12), closing the inner face region.
                        pathBuilder.moveTo(18.14f, 17.12f);
                        pathBuilder.lineTo(18.14f, 17.12f);
                        pathBuilder.curveTo(16.45f, 15.8f, 14.32f, 15.0f, 12.0f, 15.0f);
                        pathBuilder.reflectiveCurveToRelative(-4.45f, 0.8f, -6.14f, 2.12f);
                        pathBuilder.lineToRelative(0.0f, 0.0f);
                        pathBuilder.curveTo(4.7f, 15.73f, 4.0f, 13.95f, 4.0f, 12.0f);
                        pathBuilder.curveToRelative(0.0f, -4.42f, 3.58f, -8.0f, 8.0f, -8.0f);
                        pathBuilder.reflectiveCurveToRelative(8.0f, 3.58f, 8.0f, 8.0f);
                        pathBuilder.curveTo(20.0f, 13.95f, 19.3f, 15.73f, 18.14f, 17.12f);
                        pathBuilder.close();
                        // These three subpaths go in as one path with one SolidColor; the head
                        // below is a separate path with its own SolidColor of the same fill.
                        VectorBuilder.addPath(imageVectorBuilder, pathBuilder.nodes, solidColor);
                        SolidColor solidColor2 = new SolidColor(fill);
                        PathBuilder pathBuilder2 = new PathBuilder(1);
                        // Head: an outer circle of radius 3.5 around (12, 9.5) and an inner one of
                        // radius 1.5 around the same centre.
                        pathBuilder2.moveTo(12.0f, 6.0f);
                        pathBuilder2.curveToRelative(-1.93f, 0.0f, -3.5f, 1.57f, -3.5f, 3.5f);
                        pathBuilder2.reflectiveCurveTo(10.07f, 13.0f, 12.0f, 13.0f);
                        pathBuilder2.reflectiveCurveToRelative(3.5f, -1.57f, 3.5f, -3.5f);
                        pathBuilder2.reflectiveCurveTo(13.93f, 6.0f, 12.0f, 6.0f);
                        pathBuilder2.close();
                        pathBuilder2.moveTo(12.0f, 11.0f);
                        pathBuilder2.curveToRelative(-0.83f, 0.0f, -1.5f, -0.67f, -1.5f, -1.5f);
                        pathBuilder2.reflectiveCurveTo(11.17f, 8.0f, 12.0f, 8.0f);
                        pathBuilder2.reflectiveCurveToRelative(1.5f, 0.67f, 1.5f, 1.5f);
                        pathBuilder2.reflectiveCurveTo(12.83f, 11.0f, 12.0f, 11.0f);
                        pathBuilder2.close();
                        VectorBuilder.addPath(imageVectorBuilder, pathBuilder2.nodes, solidColor2);
                        // Storing the built vector in SettingsIcons.accountCircle is what makes
                        // the null check above false on later calls.
                        accountIcon = imageVectorBuilder.build();
                        SettingsIcons.accountCircle = accountIcon;
                    }
                    // The tint comes from the AppState the composer supplies under
                    // AppStateKey.local, so the icon follows that state's primary color rather
                    // than a fixed palette value.
                    IconKt.Icon(accountIcon, "Konto", null, ((AppState) composer.consume(AppStateKey.local)).primary, composer, 48, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 7: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.shouldExecute(1 & changed, (changed & 3) != 2)) {
                    // Logout label in the accent color, the same color case 8 gives its icon.
                    Text.text("Wyloguj", null, ColorPalette.accent, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 8: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ImageVector logoutIcon = SettingsIcons.logout;
                    if (logoutIcon == null) {
                        // Built and cached the same way as the account icon, with true passed
                        // where the name is AutoMirrored.
                        VectorBuilder imageVectorBuilder = new VectorBuilder("AutoMirrored.Outlined.Logout", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
                        SolidColor solidColor = new SolidColor(ColorPalette.defaultColor);
                        PathBuilder pathBuilder = new PathBuilder(1);
                        // Arrow pointing right: tip at (21, 12), shaft from x 9 to 17.17 between y
                        // 11 and y 13.
                        pathBuilder.moveTo(17.0f, 8.0f);
                        pathBuilder.lineToRelative(-1.41f, 1.41f);
                        pathBuilder.lineTo(17.17f, 11.0f);
                        pathBuilder.horizontalLineTo(9.0f);
                        pathBuilder.verticalLineToRelative(2.0f);
                        pathBuilder.horizontalLineToRelative(8.17f);
                        pathBuilder.lineToRelative(-1.58f, 1.58f);
                        pathBuilder.lineTo(17.0f, 16.0f);
                        pathBuilder.lineToRelative(4.0f, -4.0f);
                        pathBuilder.lineTo(17.0f, 8.0f);
                        pathBuilder.close();
                        // Open frame on the left from x 3 to 12 and y 3 to 21, with rounded
                        // corners of about radius 2 at top-left and bottom-left.
                        pathBuilder.moveTo(5.0f, 5.0f);
                        pathBuilder.horizontalLineToRelative(7.0f);
                        pathBuilder.verticalLineTo(3.0f);
                        pathBuilder.horizontalLineTo(5.0f);
                        pathBuilder.curveTo(3.9f, 3.0f, 3.0f, 3.9f, 3.0f, 5.0f);
                        pathBuilder.verticalLineToRelative(14.0f);
                        pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        pathBuilder.horizontalLineToRelative(7.0f);
                        pathBuilder.verticalLineToRelative(-2.0f);
                        pathBuilder.horizontalLineTo(5.0f);
                        pathBuilder.verticalLineTo(5.0f);
                        pathBuilder.close();
                        VectorBuilder.addPath(imageVectorBuilder, pathBuilder.nodes, solidColor);
                        logoutIcon = imageVectorBuilder.build();
                        SettingsIcons.logout = logoutIcon;
                    }
                    // No content description is passed for this icon, unlike the account icon.
                    IconKt.Icon(logoutIcon, null, null, ColorPalette.accent, composer, 48, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 9: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.shouldExecute(1 & changed, (changed & 3) != 2)) {
                    ImageVector closeIcon = Icons.close();
                    // Same close icon as case 5 but at 18 units, tinted from AppState's
                    // onSurfaceVariant instead of a palette constant.
                    long closeTint = ((AppState) composer.consume(AppStateKey.local)).onSurfaceVariant;
                    IconKt.Icon(closeIcon, "Zamknij", DimensKt.squareSize(emptyModifier, 18.0f), closeTint, composer, 432, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 10: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.shouldExecute(1 & changed, (changed & 3) != 2)) {
                    // The version text is a literal in this call, not read from any other value.
                    Text.text("Wersja 1.0.0 (4)", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 11: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.shouldExecute(1 & changed, (changed & 3) != 2)) {
                    Text.text("Zmie\u0144 has\u0142o", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 12: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Same lazy static cache as the account icon, held in SettingsIcons.key.
                    ImageVector keyIcon = SettingsIcons.key;
                    if (keyIcon == null) {
                        VectorBuilder imageVectorBuilder = new VectorBuilder("Outlined.Key", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        SolidColor solidColor = new SolidColor(ColorPalette.defaultColor);
                        PathBuilder pathBuilder = new PathBuilder(1);
                        // Key outline: the blade runs between y 10 and y 14 out to about x 23,
                        // with teeth along the bottom, and the bow arcs around (7, 12) from (7, 6)
                        // through (1, 12) to (7, 18).
                        pathBuilder.moveTo(21.0f, 10.0f);
                        pathBuilder.horizontalLineToRelative(-8.35f);
                        pathBuilder.curveTo(11.83f, 7.67f, 9.61f, 6.0f, 7.0f, 6.0f);
                        pathBuilder.curveToRelative(-3.31f, 0.0f, -6.0f, 2.69f, -6.0f, 6.0f);
                        pathBuilder.reflectiveCurveToRelative(2.69f, 6.0f, 6.0f, 6.0f);
                        pathBuilder.curveToRelative(2.61f, 0.0f, 4.83f, -1.67f, 5.65f, -4.0f);
                        pathBuilder.horizontalLineTo(13.0f);
                        pathBuilder.lineToRelative(2.0f, 2.0f);
                        pathBuilder.lineToRelative(2.0f, -2.0f);
                        pathBuilder.lineToRelative(2.0f, 2.0f);
                        pathBuilder.lineToRelative(4.0f, -4.04f);
                        pathBuilder.lineTo(21.0f, 10.0f);
                        pathBuilder.close();
                        // Hole in the bow: a circle of radius 3 around (7, 12).
                        pathBuilder.moveTo(7.0f, 15.0f);
                        pathBuilder.curveToRelative(-1.65f, 0.0f, -3.0f, -1.35f, -3.0f, -3.0f);
                        pathBuilder.curveToRelative(0.0f, -1.65f, 1.35f, -3.0f, 3.0f, -3.0f);
                        pathBuilder.reflectiveCurveToRelative(3.0f, 1.35f, 3.0f, 3.0f);
                        pathBuilder.curveTo(10.0f, 13.65f, 8.65f, 15.0f, 7.0f, 15.0f);
                        pathBuilder.close();
                        VectorBuilder.addPath(imageVectorBuilder, pathBuilder.nodes, solidColor);
                        keyIcon = imageVectorBuilder.build();
                        SettingsIcons.key = keyIcon;
                    }
                    IconKt.Icon(keyIcon, null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 13: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.shouldExecute(1 & changed, (changed & 3) != 2)) {
                    // Subscription label, drawn with the same fixed arguments as the other plain
                    // labels.
                    Text.text("Subskrypcja", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 14: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.shouldExecute(1 & changed, (changed & 3) != 2)) {
                    // The Icons factory supplies this vector, so nothing is cached in
                    // SettingsIcons for it.
                    IconKt.Icon(Icons.premium(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 15: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.shouldExecute(1 & changed, (changed & 3) != 2)) {
                    // Same heading text and arguments as case 1.
                    Text.text("Usuni\u0119cie konta", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 16: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.shouldExecute(1 & changed, (changed & 3) != 2)) {
                    IconKt.Icon(Icons.info(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 17: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.shouldExecute(1 & changed, (changed & 3) != 2)) {
                    Text.text("Przenie\u015b\u0107 subskrypcj\u0119 na to konto?", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 18: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.shouldExecute(1 & changed, (changed & 3) != 2)) {
                    // Explains the subscription transfer terms; the 30-day figure is only text in
                    // this call.
                    Text.text("Ta subskrypcja Google Play jest przypisana do innego konta klienta Kestrova. Po przeniesieniu Premium b\u0119dzie dzia\u0142a\u0107 na tym koncie, a na poprzednim przestanie. Kolejne przeniesienie jest mo\u017cliwe po 30 dniach.", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 19: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Same lazy static cache as the other built icons, held in
                    // SettingsIcons.share.
                    ImageVector shareIcon = SettingsIcons.share;
                    if (shareIcon == null) {
                        VectorBuilder imageVectorBuilder = new VectorBuilder("Outlined.Share", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        SolidColor solidColor = new SolidColor(ColorPalette.defaultColor);
                        PathBuilder pathBuilder = new PathBuilder(1);
                        // Outer outline joins a radius-3 circle at (18, 5), one at (6, 12) and a
                        // radius-2.92 one at (18, 19) with two connecting bands; the next three
                        // subpaths are radius-1 circles at those centres.
                        pathBuilder.moveTo(18.0f, 16.08f);
                        pathBuilder.curveToRelative(-0.76f, 0.0f, -1.44f, 0.3f, -1.96f, 0.77f);
                        pathBuilder.lineTo(8.91f, 12.7f);
                        pathBuilder.curveToRelative(0.05f, -0.23f, 0.09f, -0.46f, 0.09f, -0.7f);
                        pathBuilder.reflectiveCurveToRelative(-0.04f, -0.47f, -0.09f, -0.7f);
                        pathBuilder.lineToRelative(7.05f, -4.11f);
                        pathBuilder.curveToRelative(0.54f, 0.5f, 1.25f, 0.81f, 2.04f, 0.81f);
                        pathBuilder.curveToRelative(1.66f, 0.0f, 3.0f, -1.34f, 3.0f, -3.0f);
                        pathBuilder.reflectiveCurveToRelative(-1.34f, -3.0f, -3.0f, -3.0f);
                        pathBuilder.reflectiveCurveToRelative(-3.0f, 1.34f, -3.0f, 3.0f);
                        pathBuilder.curveToRelative(0.0f, 0.24f, 0.04f, 0.47f, 0.09f, 0.7f);
                        pathBuilder.lineTo(8.04f, 9.81f);
                        pathBuilder.curveTo(7.5f, 9.31f, 6.79f, 9.0f, 6.0f, 9.0f);
                        pathBuilder.curveToRelative(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f);
                        pathBuilder.reflectiveCurveToRelative(1.34f, 3.0f, 3.0f, 3.0f);
                        pathBuilder.curveToRelative(0.79f, 0.0f, 1.5f, -0.31f, 2.04f, -0.81f);
                        pathBuilder.lineToRelative(7.12f, 4.16f);
                        pathBuilder.curveToRelative(-0.05f, 0.21f, -0.08f, 0.43f, -0.08f, 0.65f);
                        pathBuilder.curveToRelative(0.0f, 1.61f, 1.31f, 2.92f, 2.92f, 2.92f);
                        pathBuilder.reflectiveCurveToRelative(2.92f, -1.31f, 2.92f, -2.92f);
                        pathBuilder.curveToRelative(0.0f, -1.61f, -1.31f, -2.92f, -2.92f, -2.92f);
                        pathBuilder.close();
                        pathBuilder.moveTo(18.0f, 4.0f);
                        pathBuilder.curveToRelative(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f);
                        pathBuilder.reflectiveCurveToRelative(-0.45f, 1.0f, -1.0f, 1.0f);
                        pathBuilder.reflectiveCurveToRelative(-1.0f, -0.45f, -1.0f, -1.0f);
                        pathBuilder.reflectiveCurveToRelative(0.45f, -1.0f, 1.0f, -1.0f);
                        pathBuilder.close();
                        pathBuilder.moveTo(6.0f, 13.0f);
                        pathBuilder.curveToRelative(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f);
                        pathBuilder.reflectiveCurveToRelative(0.45f, -1.0f, 1.0f, -1.0f);
                        pathBuilder.reflectiveCurveToRelative(1.0f, 0.45f, 1.0f, 1.0f);
                        pathBuilder.reflectiveCurveToRelative(-0.45f, 1.0f, -1.0f, 1.0f);
                        pathBuilder.close();
                        pathBuilder.moveTo(18.0f, 20.02f);
                        pathBuilder.curveToRelative(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f);
                        pathBuilder.reflectiveCurveToRelative(0.45f, -1.0f, 1.0f, -1.0f);
                        pathBuilder.reflectiveCurveToRelative(1.0f, 0.45f, 1.0f, 1.0f);
                        pathBuilder.reflectiveCurveToRelative(-0.45f, 1.0f, -1.0f, 1.0f);
                        pathBuilder.close();
                        VectorBuilder.addPath(imageVectorBuilder, pathBuilder.nodes, solidColor);
                        shareIcon = imageVectorBuilder.build();
                        SettingsIcons.share = shareIcon;
                    }
                    IconKt.Icon(shareIcon, "Udost\u0119pnij", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 20: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.shouldExecute(1 & changed, (changed & 3) != 2)) {
                    IconKt.Icon(Icons.openInNew(), "Otw\u00f3rz w innej aplikacji", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 21: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.shouldExecute(1 & changed, (changed & 3) != 2)) {
                    ImageVector trashIcon = Icons.delete();
                    long accent = ColorPalette.accent;
                    // Delete icon: the 24-unit square size is applied first, then a border in
                    // borderColor with 12-unit rounded corners wraps it, and the tint is the
                    // accent color.
                    IconKt.Icon(trashIcon, "Usu\u0144 stron\u0119", BorderModifiers.border(DimensKt.squareSize(emptyModifier, 24.0f), ColorPalette.borderColor, RoundedCorner.shape(12.0f)), accent, composer, 3120, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 22: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.shouldExecute(1 & changed, (changed & 3) != 2)) {
                    // Label meaning sent, drawn with the same fixed arguments as the other plain
                    // labels.
                    Text.text("Wys\u0142ano", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 23: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ImageVector arrowBackIcon = SettingsIcons.arrowBack;
                    if (arrowBackIcon == null) {
                        // Passes true like case 8, matching the AutoMirrored name, and is cached
                        // in SettingsIcons.arrowBack.
                        VectorBuilder imageVectorBuilder = new VectorBuilder("AutoMirrored.Filled.ArrowBack", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
                        SolidColor solidColor = new SolidColor(ColorPalette.defaultColor);
                        PathBuilder pathBuilder = new PathBuilder(1);
                        // Left-pointing arrow with its tip at (4, 12) and a shaft from x 7.83 to
                        // 20 between y 11 and y 13.
                        pathBuilder.moveTo(20.0f, 11.0f);
                        pathBuilder.horizontalLineTo(7.83f);
                        pathBuilder.lineToRelative(5.59f, -5.59f);
                        pathBuilder.lineTo(12.0f, 4.0f);
                        pathBuilder.lineToRelative(-8.0f, 8.0f);
                        pathBuilder.lineToRelative(8.0f, 8.0f);
                        pathBuilder.lineToRelative(1.41f, -1.41f);
                        pathBuilder.lineTo(7.83f, 13.0f);
                        pathBuilder.horizontalLineTo(20.0f);
                        pathBuilder.verticalLineToRelative(-2.0f);
                        pathBuilder.close();
                        VectorBuilder.addPath(imageVectorBuilder, pathBuilder.nodes, solidColor);
                        arrowBackIcon = imageVectorBuilder.build();
                        SettingsIcons.arrowBack = arrowBackIcon;
                    }
                    IconKt.Icon(arrowBackIcon, "Wstecz", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 24: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.shouldExecute(1 & changed, (changed & 3) != 2)) {
                    // Close icon at default size, like case 4 but with a different content
                    // description.
                    IconKt.Icon(Icons.close(), "Zamknij", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Context plus step, with first as the accumulated context and second as the element
            // being added.
            case 25: {
                CoroutineContext context = (CoroutineContext) first;
                CoroutineContext.Element element = (CoroutineContext.Element) second;
                context.getClass();
                element.getClass();
                // Removing the element's own key first means a new element replaces any entry with
                // the same key instead of sitting beside it.
                CoroutineContext remaining = context.minusKey(element.getKey());
                EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
                // If element was the only entry, or replaced the only one, it is returned alone
                // with no wrapper.
                if (remaining == emptyContext) {
                    return element;
                }
                ContinuationInterceptor.Key interceptorKey = ContinuationInterceptor.Key;
                ContinuationInterceptor interceptor = (ContinuationInterceptor) remaining.get(interceptorKey);
                // With no interceptor, element is simply paired with what remains.
                if (interceptor == null) {
                    return new CombinedContext(element, remaining);
                }
                CoroutineContext rest = remaining.minusKey(interceptorKey);
                // If only the interceptor remained, element sits directly beside it with no inner
                // wrapper.
                if (rest == emptyContext) {
                    return new CombinedContext(interceptor, element);
                }
                return new CombinedContext(interceptor, new CombinedContext(element, rest));
            }
            // Cases 26 and 27 both hand the element to CoroutineContext.plus and return its
            // result.
            case 26:
                return ((CoroutineContext) first).plus((CoroutineContext.Element) second);
            case 27:
                return ((CoroutineContext) first).plus((CoroutineContext.Element) second);
            // Returns the Boolean first argument unchanged; booleanValue() makes a null first
            // argument throw NullPointerException.
            case 28: {
                Boolean flag = (Boolean) first;
                flag.booleanValue();
                CoroutineContext.Element element = (CoroutineContext.Element) second;
                return flag;
            }
            // Any id outside 0 to 28, negatives included, lands here: the first argument must
            // still be a Range or the cast throws, and the second argument's start and end, in
            // that order, fill a two-slot Integer array that IntArrays.toArray converts for the
            // result.
            default: {
                Range range = (Range) first;
                Integer[] ends = new Integer[2];
                Bounds bounds = (Bounds) second;
                ends[0] = bounds.getStart();
                ends[1] = bounds.getEnd();
                return IntArrays.toArray(ends);
            }
        }
    }
}
