package unnamed;

import kotlin.Unit;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * One invoke body serves many callbacks. The id given at construction picks which switch case
 * runs, so every instance with the same id behaves the same.
 */
public final class SettingsLambda implements BinaryFunction {
    public final int $callbackId;

    /**
     * The id is fixed for the life of the instance. Any id without its own case falls to the
     * default branch, which expects a Range and a Bounds.
     */
    public SettingsLambda(int i) {
        this.$callbackId = i;
    }

    /**
     * Each case casts both arguments without checking them. Passing types that don't match the
     * id's case throws ClassCastException.
     */
    @Override
    public final Object runStep(Object obj, Object obj2) {
        int callbackId = this.$callbackId;
        // Density is read only for the icon sizes in cases 5, 9 and 21. Unit is what every drawing
        // case returns.
        Density density = Density.instance;
        Unit unit = Unit.INSTANCE;
        switch (callbackId) {
            case 0: {
                String str = (String) obj;
                CoroutineContext.Element contextElement = (CoroutineContext.Element) obj2;
                // These calls throw NullPointerException on a null string or element before any
                // joining happens.
                str.getClass();
                contextElement.getClass();
                // An empty accumulator yields just the element's text, so no leading separator
                // appears. For example, "" and A give "A", while "A" and B give "A, B".
                if (str.length() == 0) {
                    return contextElement.toString();
                }
                StringBuilder sb = new StringBuilder();
                sb.append(str);
                sb.append(", ");
                sb.append(contextElement);
                return sb.toString();
            }
            case 1: {
                Composer composer2 = (Composer) obj;
                int intValue = (Integer) obj2;
                // The second argument is true unless the low two bits of the int are exactly 2.
                // For example, 2 gives false, while 0, 1 and 3 give true. When the call returns
                // false, nothing is drawn and skipToGroupEnd runs instead. Every Composer case
                // below repeats this pattern.
                if (composer2.shouldExecute(1 & intValue, (intValue & 3) != 2)) {
                    // Case 15 repeats this same literal, so editing one does not change the other.
                    Text.text("Usuni\u0119cie konta", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer2, 6, 0, 262142);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                Composer composer3 = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer3.shouldExecute(1 & intValue, (intValue & 3) != 2)) {
                    Text.text("Wys\u0142a\u0107 do biura pro\u015bb\u0119 o usuni\u0119cie konta?", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer3, 6, 0, 262142);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                Composer composer4 = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer4.shouldExecute(1 & intValue, (intValue & 3) != 2)) {
                    Text.text("Zmiana has\u0142a", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer4, 6, 0, 262142);
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                Composer composer5 = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer5.shouldExecute(1 & intValue, (intValue & 3) != 2)) {
                    IconKt.Icon(Icons.close(), "Anuluj", null, 0L, composer5, 48, 12);
                } else {
                    composer5.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                Composer composer6 = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer6.shouldExecute(1 & intValue, (intValue & 3) != 2)) {
                    ImageVector closeIcon = Icons.close();
                    long muted = ColorPalette.muted;
                    IconKt.Icon(closeIcon, "Zamknij", DimensKt.squareSize(density, 16.0f), muted, composer6, 3504, 0);
                } else {
                    composer6.skipToGroupEnd();
                }
                return unit;
            }
            case 6: {
                Composer composer7 = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer7.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // The vector is built only while the static cache is still null. It is then
                    // stored, so later calls reuse the same instance instead of rebuilding the
                    // paths.
                    ImageVector accountIcon = SettingsIcons.accountCircle;
                    if (accountIcon == null) {
                        // All path points below lie between 0 and 24, matching the 24 values
                        // passed here. Changing those values without scaling the points would
                        // distort the icon.
                        VectorBuilder imageVectorBuilder = new VectorBuilder("Outlined.AccountCircle", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int i = ImageVectorDefaults.defaultFill;
                        long fill = ColorPalette.defaultColor;
                        SolidColor solidColor = new SolidColor(fill);
                        PathBuilder pathBuilder = new PathBuilder(1);
                        pathBuilder.moveTo(12.0f, 2.0f);
                        pathBuilder.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f);
                        pathBuilder.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f);
                        pathBuilder.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f);
                        pathBuilder.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f);
                        pathBuilder.close();
                        pathBuilder.moveTo(7.35f, 18.5f);
                        pathBuilder.curveTo(8.66f, 17.56f, 10.26f, 17.0f, 12.0f, 17.0f);
                        pathBuilder.reflectiveCurveToRelative(3.34f, 0.56f, 4.65f, 1.5f);
                        pathBuilder.curveTo(15.34f, 19.44f, 13.74f, 20.0f, 12.0f, 20.0f);
                        pathBuilder.reflectiveCurveTo(8.66f, 19.44f, 7.35f, 18.5f);
                        pathBuilder.close();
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
                        VectorBuilder.addPath(imageVectorBuilder, pathBuilder.nodes, solidColor);
                        // The second path gets its own SolidColor with the same fill as the first,
                        // so both parts share one color.
                        SolidColor solidColor2 = new SolidColor(fill);
                        PathBuilder pathBuilder2 = new PathBuilder(1);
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
                        accountIcon = imageVectorBuilder.build();
                        SettingsIcons.accountCircle = accountIcon;
                    }
                    // The tint is read from the theme through the composer on every run, so it
                    // follows the current theme rather than a fixed color.
                    IconKt.Icon(accountIcon, "Konto", null, ((AppState) composer7.consume(AppStateKey.local)).primary, composer7, 48, 4);
                } else {
                    composer7.skipToGroupEnd();
                }
                return unit;
            }
            case 7: {
                Composer composer8 = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer8.shouldExecute(1 & intValue, (intValue & 3) != 2)) {
                    Text.text("Wyloguj", null, ColorPalette.accent, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer8, 6, 0, 262138);
                } else {
                    composer8.skipToGroupEnd();
                }
                return unit;
            }
            case 8: {
                Composer composer9 = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer9.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    ImageVector logoutIcon = SettingsIcons.logout;
                    if (logoutIcon == null) {
                        // The boolean flag is true here and for the back arrow, the two icons
                        // whose names start with "AutoMirrored". The other built icons pass false.
                        VectorBuilder imageVectorBuilder2 = new VectorBuilder("AutoMirrored.Outlined.Logout", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
                        int i5 = ImageVectorDefaults.defaultFill;
                        SolidColor solidColor3 = new SolidColor(ColorPalette.defaultColor);
                        PathBuilder pathBuilder3 = new PathBuilder(1);
                        pathBuilder3.moveTo(17.0f, 8.0f);
                        pathBuilder3.lineToRelative(-1.41f, 1.41f);
                        pathBuilder3.lineTo(17.17f, 11.0f);
                        pathBuilder3.horizontalLineTo(9.0f);
                        pathBuilder3.verticalLineToRelative(2.0f);
                        pathBuilder3.horizontalLineToRelative(8.17f);
                        pathBuilder3.lineToRelative(-1.58f, 1.58f);
                        pathBuilder3.lineTo(17.0f, 16.0f);
                        pathBuilder3.lineToRelative(4.0f, -4.0f);
                        pathBuilder3.lineTo(17.0f, 8.0f);
                        pathBuilder3.close();
                        pathBuilder3.moveTo(5.0f, 5.0f);
                        pathBuilder3.horizontalLineToRelative(7.0f);
                        pathBuilder3.verticalLineTo(3.0f);
                        pathBuilder3.horizontalLineTo(5.0f);
                        pathBuilder3.curveTo(3.9f, 3.0f, 3.0f, 3.9f, 3.0f, 5.0f);
                        pathBuilder3.verticalLineToRelative(14.0f);
                        pathBuilder3.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        pathBuilder3.horizontalLineToRelative(7.0f);
                        pathBuilder3.verticalLineToRelative(-2.0f);
                        pathBuilder3.horizontalLineTo(5.0f);
                        pathBuilder3.verticalLineTo(5.0f);
                        pathBuilder3.close();
                        VectorBuilder.addPath(imageVectorBuilder2, pathBuilder3.nodes, solidColor3);
                        logoutIcon = imageVectorBuilder2.build();
                        SettingsIcons.logout = logoutIcon;
                    }
                    IconKt.Icon(logoutIcon, null, null, ColorPalette.accent, composer9, 48, 4);
                } else {
                    composer9.skipToGroupEnd();
                }
                return unit;
            }
            case 9: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer.shouldExecute(1 & intValue, (intValue & 3) != 2)) {
                    ImageVector closeIcon = Icons.close();
                    // The tint is read from the theme each time this runs. Case 5 uses a fixed
                    // muted color and size 16 instead, and case 24 passes no size or tint.
                    long closeTint = ((AppState) composer.consume(AppStateKey.local)).onSurfaceVariant;
                    IconKt.Icon(closeIcon, "Zamknij", DimensKt.squareSize(density, 18.0f), closeTint, composer, 432, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 10: {
                Composer composer10 = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer10.shouldExecute(1 & intValue, (intValue & 3) != 2)) {
                    // The version label is a literal, so it changes only when edited here.
                    Text.text("Wersja 1.0.0 (4)", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer10, 0, 0, 262142);
                } else {
                    composer10.skipToGroupEnd();
                }
                return unit;
            }
            case 11: {
                Composer composer11 = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer11.shouldExecute(1 & intValue, (intValue & 3) != 2)) {
                    Text.text("Zmie\u0144 has\u0142o", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer11, 6, 0, 262142);
                } else {
                    composer11.skipToGroupEnd();
                }
                return unit;
            }
            case 12: {
                Composer composer12 = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer12.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    ImageVector keyIcon = SettingsIcons.key;
                    if (keyIcon == null) {
                        VectorBuilder imageVectorBuilder3 = new VectorBuilder("Outlined.Key", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int i7 = ImageVectorDefaults.defaultFill;
                        SolidColor solidColor4 = new SolidColor(ColorPalette.defaultColor);
                        PathBuilder pathBuilder4 = new PathBuilder(1);
                        pathBuilder4.moveTo(21.0f, 10.0f);
                        pathBuilder4.horizontalLineToRelative(-8.35f);
                        pathBuilder4.curveTo(11.83f, 7.67f, 9.61f, 6.0f, 7.0f, 6.0f);
                        pathBuilder4.curveToRelative(-3.31f, 0.0f, -6.0f, 2.69f, -6.0f, 6.0f);
                        pathBuilder4.reflectiveCurveToRelative(2.69f, 6.0f, 6.0f, 6.0f);
                        pathBuilder4.curveToRelative(2.61f, 0.0f, 4.83f, -1.67f, 5.65f, -4.0f);
                        pathBuilder4.horizontalLineTo(13.0f);
                        pathBuilder4.lineToRelative(2.0f, 2.0f);
                        pathBuilder4.lineToRelative(2.0f, -2.0f);
                        pathBuilder4.lineToRelative(2.0f, 2.0f);
                        pathBuilder4.lineToRelative(4.0f, -4.04f);
                        pathBuilder4.lineTo(21.0f, 10.0f);
                        pathBuilder4.close();
                        pathBuilder4.moveTo(7.0f, 15.0f);
                        pathBuilder4.curveToRelative(-1.65f, 0.0f, -3.0f, -1.35f, -3.0f, -3.0f);
                        pathBuilder4.curveToRelative(0.0f, -1.65f, 1.35f, -3.0f, 3.0f, -3.0f);
                        pathBuilder4.reflectiveCurveToRelative(3.0f, 1.35f, 3.0f, 3.0f);
                        pathBuilder4.curveTo(10.0f, 13.65f, 8.65f, 15.0f, 7.0f, 15.0f);
                        pathBuilder4.close();
                        VectorBuilder.addPath(imageVectorBuilder3, pathBuilder4.nodes, solidColor4);
                        keyIcon = imageVectorBuilder3.build();
                        SettingsIcons.key = keyIcon;
                    }
                    IconKt.Icon(keyIcon, null, null, 0L, composer12, 48, 12);
                } else {
                    composer12.skipToGroupEnd();
                }
                return unit;
            }
            case 13: {
                Composer composer13 = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer13.shouldExecute(1 & intValue, (intValue & 3) != 2)) {
                    Text.text("Subskrypcja", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer13, 6, 0, 262142);
                } else {
                    composer13.skipToGroupEnd();
                }
                return unit;
            }
            case 14: {
                Composer composer14 = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer14.shouldExecute(1 & intValue, (intValue & 3) != 2)) {
                    IconKt.Icon(Icons.premium(), null, null, 0L, composer14, 48, 12);
                } else {
                    composer14.skipToGroupEnd();
                }
                return unit;
            }
            case 15: {
                Composer composer15 = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer15.shouldExecute(1 & intValue, (intValue & 3) != 2)) {
                    Text.text("Usuni\u0119cie konta", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer15, 6, 0, 262142);
                } else {
                    composer15.skipToGroupEnd();
                }
                return unit;
            }
            case 16: {
                Composer composer16 = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer16.shouldExecute(1 & intValue, (intValue & 3) != 2)) {
                    IconKt.Icon(Icons.info(), null, null, 0L, composer16, 48, 12);
                } else {
                    composer16.skipToGroupEnd();
                }
                return unit;
            }
            case 17: {
                Composer composer17 = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer17.shouldExecute(1 & intValue, (intValue & 3) != 2)) {
                    Text.text("Przenie\u015b\u0107 subskrypcj\u0119 na to konto?", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer17, 6, 0, 262142);
                } else {
                    composer17.skipToGroupEnd();
                }
                return unit;
            }
            case 18: {
                Composer composer18 = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer18.shouldExecute(1 & intValue, (intValue & 3) != 2)) {
                    // The 30-day rule appears here only as display text. Nothing in this case
                    // enforces it.
                    Text.text("Ta subskrypcja Google Play jest przypisana do innego konta klienta Kestrova. Po przeniesieniu Premium b\u0119dzie dzia\u0142a\u0107 na tym koncie, a na poprzednim przestanie. Kolejne przeniesienie jest mo\u017cliwe po 30 dniach.", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer18, 6, 0, 262142);
                } else {
                    composer18.skipToGroupEnd();
                }
                return unit;
            }
            case 19: {
                Composer composer19 = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer19.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    ImageVector shareIcon = SettingsIcons.share;
                    if (shareIcon == null) {
                        VectorBuilder imageVectorBuilder4 = new VectorBuilder("Outlined.Share", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int i9 = ImageVectorDefaults.defaultFill;
                        SolidColor solidColor5 = new SolidColor(ColorPalette.defaultColor);
                        PathBuilder pathBuilder5 = new PathBuilder(1);
                        pathBuilder5.moveTo(18.0f, 16.08f);
                        pathBuilder5.curveToRelative(-0.76f, 0.0f, -1.44f, 0.3f, -1.96f, 0.77f);
                        pathBuilder5.lineTo(8.91f, 12.7f);
                        pathBuilder5.curveToRelative(0.05f, -0.23f, 0.09f, -0.46f, 0.09f, -0.7f);
                        pathBuilder5.reflectiveCurveToRelative(-0.04f, -0.47f, -0.09f, -0.7f);
                        pathBuilder5.lineToRelative(7.05f, -4.11f);
                        pathBuilder5.curveToRelative(0.54f, 0.5f, 1.25f, 0.81f, 2.04f, 0.81f);
                        pathBuilder5.curveToRelative(1.66f, 0.0f, 3.0f, -1.34f, 3.0f, -3.0f);
                        pathBuilder5.reflectiveCurveToRelative(-1.34f, -3.0f, -3.0f, -3.0f);
                        pathBuilder5.reflectiveCurveToRelative(-3.0f, 1.34f, -3.0f, 3.0f);
                        pathBuilder5.curveToRelative(0.0f, 0.24f, 0.04f, 0.47f, 0.09f, 0.7f);
                        pathBuilder5.lineTo(8.04f, 9.81f);
                        pathBuilder5.curveTo(7.5f, 9.31f, 6.79f, 9.0f, 6.0f, 9.0f);
                        pathBuilder5.curveToRelative(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f);
                        pathBuilder5.reflectiveCurveToRelative(1.34f, 3.0f, 3.0f, 3.0f);
                        pathBuilder5.curveToRelative(0.79f, 0.0f, 1.5f, -0.31f, 2.04f, -0.81f);
                        pathBuilder5.lineToRelative(7.12f, 4.16f);
                        pathBuilder5.curveToRelative(-0.05f, 0.21f, -0.08f, 0.43f, -0.08f, 0.65f);
                        pathBuilder5.curveToRelative(0.0f, 1.61f, 1.31f, 2.92f, 2.92f, 2.92f);
                        pathBuilder5.reflectiveCurveToRelative(2.92f, -1.31f, 2.92f, -2.92f);
                        pathBuilder5.curveToRelative(0.0f, -1.61f, -1.31f, -2.92f, -2.92f, -2.92f);
                        pathBuilder5.close();
                        pathBuilder5.moveTo(18.0f, 4.0f);
                        pathBuilder5.curveToRelative(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f);
                        pathBuilder5.reflectiveCurveToRelative(-0.45f, 1.0f, -1.0f, 1.0f);
                        pathBuilder5.reflectiveCurveToRelative(-1.0f, -0.45f, -1.0f, -1.0f);
                        pathBuilder5.reflectiveCurveToRelative(0.45f, -1.0f, 1.0f, -1.0f);
                        pathBuilder5.close();
                        pathBuilder5.moveTo(6.0f, 13.0f);
                        pathBuilder5.curveToRelative(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f);
                        pathBuilder5.reflectiveCurveToRelative(0.45f, -1.0f, 1.0f, -1.0f);
                        pathBuilder5.reflectiveCurveToRelative(1.0f, 0.45f, 1.0f, 1.0f);
                        pathBuilder5.reflectiveCurveToRelative(-0.45f, 1.0f, -1.0f, 1.0f);
                        pathBuilder5.close();
                        pathBuilder5.moveTo(18.0f, 20.02f);
                        pathBuilder5.curveToRelative(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f);
                        pathBuilder5.reflectiveCurveToRelative(0.45f, -1.0f, 1.0f, -1.0f);
                        pathBuilder5.reflectiveCurveToRelative(1.0f, 0.45f, 1.0f, 1.0f);
                        pathBuilder5.reflectiveCurveToRelative(-0.45f, 1.0f, -1.0f, 1.0f);
                        pathBuilder5.close();
                        VectorBuilder.addPath(imageVectorBuilder4, pathBuilder5.nodes, solidColor5);
                        shareIcon = imageVectorBuilder4.build();
                        SettingsIcons.share = shareIcon;
                    }
                    IconKt.Icon(shareIcon, "Udost\u0119pnij", null, 0L, composer19, 48, 12);
                } else {
                    composer19.skipToGroupEnd();
                }
                return unit;
            }
            case 20: {
                Composer composer20 = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer20.shouldExecute(1 & intValue, (intValue & 3) != 2)) {
                    IconKt.Icon(Icons.openInNew(), "Otw\u00f3rz w innej aplikacji", null, 0L, composer20, 48, 12);
                } else {
                    composer20.skipToGroupEnd();
                }
                return unit;
            }
            case 21: {
                Composer composer21 = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer21.shouldExecute(1 & intValue, (intValue & 3) != 2)) {
                    ImageVector trashIcon = Icons.delete();
                    long accent = ColorPalette.accent;
                    IconKt.Icon(trashIcon, "Usu\u0144 stron\u0119", BorderModifiers.border(DimensKt.squareSize(density, 24.0f), ColorPalette.borderColor, RoundedCorner.shape(12.0f)), accent, composer21, 3120, 0);
                } else {
                    composer21.skipToGroupEnd();
                }
                return unit;
            }
            case 22: {
                Composer composer22 = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer22.shouldExecute(1 & intValue, (intValue & 3) != 2)) {
                    Text.text("Wys\u0142ano", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer22, 6, 0, 262142);
                } else {
                    composer22.skipToGroupEnd();
                }
                return unit;
            }
            case 23: {
                Composer composer23 = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer23.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    ImageVector arrowBackIcon = SettingsIcons.arrowBack;
                    if (arrowBackIcon == null) {
                        VectorBuilder imageVectorBuilder5 = new VectorBuilder("AutoMirrored.Filled.ArrowBack", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
                        int i11 = ImageVectorDefaults.defaultFill;
                        SolidColor solidColor6 = new SolidColor(ColorPalette.defaultColor);
                        PathBuilder pathBuilder6 = new PathBuilder(1);
                        pathBuilder6.moveTo(20.0f, 11.0f);
                        pathBuilder6.horizontalLineTo(7.83f);
                        pathBuilder6.lineToRelative(5.59f, -5.59f);
                        pathBuilder6.lineTo(12.0f, 4.0f);
                        pathBuilder6.lineToRelative(-8.0f, 8.0f);
                        pathBuilder6.lineToRelative(8.0f, 8.0f);
                        pathBuilder6.lineToRelative(1.41f, -1.41f);
                        pathBuilder6.lineTo(7.83f, 13.0f);
                        pathBuilder6.horizontalLineTo(20.0f);
                        pathBuilder6.verticalLineToRelative(-2.0f);
                        pathBuilder6.close();
                        VectorBuilder.addPath(imageVectorBuilder5, pathBuilder6.nodes, solidColor6);
                        arrowBackIcon = imageVectorBuilder5.build();
                        SettingsIcons.arrowBack = arrowBackIcon;
                    }
                    IconKt.Icon(arrowBackIcon, "Wstecz", null, 0L, composer23, 48, 12);
                } else {
                    composer23.skipToGroupEnd();
                }
                return unit;
            }
            case 24: {
                Composer composer24 = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer24.shouldExecute(1 & intValue, (intValue & 3) != 2)) {
                    IconKt.Icon(Icons.close(), "Zamknij", null, 0L, composer24, 48, 12);
                } else {
                    composer24.skipToGroupEnd();
                }
                return unit;
            }
            case 25: {
                CoroutineContext context23 = (CoroutineContext) obj;
                CoroutineContext.Element contextElement2 = (CoroutineContext.Element) obj2;
                context23.getClass();
                contextElement2.getClass();
                // The element's key is removed first, so the added element replaces any existing
                // one with the same key instead of appearing twice.
                CoroutineContext context2 = context23.minusKey(contextElement2.getKey());
                EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
                // If nothing else remains, the result is the element alone, with no combined
                // wrapper.
                if (context2 == emptyContext) {
                    return contextElement2;
                }
                ContinuationInterceptor.Key interceptorKey = ContinuationInterceptor.Key;
                // An interceptor, if present, is pulled out and re-wrapped as the outermost part
                // of the result. It therefore keeps that outer position however many elements are
                // added.
                ContinuationInterceptor interceptor = (ContinuationInterceptor) context2.get(interceptorKey);
                if (interceptor == null) {
                    // Without an interceptor, the result just pairs the new element with what
                    // remains.
                    return new CombinedContext(contextElement2, context2);
                }
                CoroutineContext minusKey = context2.minusKey(interceptorKey);
                // If the interceptor was the only other entry, the result is a single pair of it
                // and the new element, with no further nesting.
                if (minusKey == emptyContext) {
                    return new CombinedContext(interceptor, contextElement2);
                }
                return new CombinedContext(interceptor, new CombinedContext(contextElement2, minusKey));
            }
            case 26:
                // Cases 26 and 27 both delegate to plus and differ only in id.
                return ((CoroutineContext) obj).plus((CoroutineContext.Element) obj2);
            case 27:
                return ((CoroutineContext) obj).plus((CoroutineContext.Element) obj2);
            case 28: {
                Boolean flag = (Boolean) obj;
                // Unboxing throws NullPointerException on a null flag. The element is ignored and
                // the flag is returned unchanged.
                flag.booleanValue();
                CoroutineContext.Element contextElement3 = (CoroutineContext.Element) obj2;
                return flag;
            }
            default: {
                // Every id not listed above lands here. The result holds the bounds' start, then
                // end, so bounds from 3 to 7 give [3, 7].
                Range range = (Range) obj;
                Integer[] numArr = new Integer[2];
                Bounds bounds = (Bounds) obj2;
                numArr[0] = bounds.getStart();
                numArr[1] = bounds.getEnd();
                return IntArrays.toArray(numArr);
            }
        }
    }
}
