/*
 * Draws the document-scanning screen with hand-written Compose runtime calls: restart groups,
 * remembered slots, reusable layout nodes and replace groups. showScanScreen collects the
 * uploader's state and lays out a scrolling column. The column holds capture buttons, an import
 * message, a page card, an error line, upload progress and upload actions, and the results dialog
 * from showItemList is composed after it when results are ready. showPageThumbnail draws one page
 * tile with its number and a selection checkbox. launchCamera prepares a cache file and its URI
 * before starting the capture launcher, and newInstance builds a screen model through a public
 * no-argument constructor.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

public abstract class ScanUi {
    public static final void showItemList(List items, String title, Callback callback, Composer composer, int changed) {
        composer.startRestartGroup(1818767699);
        // Each parameter adds a pair of bits to dirty: 4 if the composer reports items changed and
        // 2 if not, then 32/16 for title and 256/128 for callback.
        int dirty = changed | (composer.changedInstance(items) ? 4 : 2) | (composer.changed(title) ? 32 : 16) | (composer.changedInstance(callback) ? 256 : 128);
        // Masking with 147 keeps bit 0 and each pair's low bit, so the result is 146 only when all
        // three reported unchanged and bit 0 is clear. Example: a changed title gives 2|32|128 =
        // 162, and 162 & 147 = 2, not 146.
        if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            // The callback's 256/128 pair is shifted down by 6 into the 4/2 slot, because the
            // callback is the dialog's first argument.
            Dialogs.dialog(callback, new DialogSettings(3), ComposableLambdas.composableLambda(962777500, new ItemListLambda(callback, title, items, 0), composer), composer, (dirty >> 6 & 14) | 432);
        } else {
            composer.skipToGroupEnd();
        }
        // endRestartGroup returns null when this group needs no restart; otherwise the scope keeps
        // a block holding the original arguments and changed flags.
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ItemListLambda(items, title, callback, changed);
        }
    }

    public static final void showPageThumbnail(ScanPage page, int pageNumber, boolean selected, Callback onClick, Composer composer, int changed) {
        composer.startRestartGroup(-991874348);
        // Four parameters give the pairs 4/2, 32/16, 256/128 and 2048/1024.
        int dirty = changed | (composer.changedInstance(page) ? 4 : 2) | (composer.changedInt(pageNumber) ? 32 : 16) | (composer.changedBoolean(selected) ? 256 : 128) | (composer.changedInstance(onClick) ? 2048 : 1024);
        // 1171 keeps bit 0 and the four low bits, and 1170 means all four parameters reported
        // unchanged.
        if (composer.shouldExecute(dirty & 1, (dirty & 1171) != 1170)) {
            EmptyModifier modifier = EmptyModifier.instance;
            UiModifier padded = Paddings.paddingWithDefaults(modifier, 0.0f, 6.0f, 6.0f, 9);
            Alignment alignment = Alignments.boxAlignment;
            MeasurePolicy boxPolicy = BoxPolicies.boxMeasurePolicy(alignment, false);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap = composer.currentCompositionLocalMap();
            UiModifier positioned = ModifierMaterializer.materialize(composer, padded);
            NodeFactory constructor = UiNodeSetters.constructor;
            // Opens the outer box node: it is created while inserting and reused otherwise, then
            // its policy, locals, key hash and modifier are written through the setters.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = UiNodeSetters.setMeasurePolicy;
            Updater.set(setMeasurePolicy, composer, boxPolicy);
            NodeSetter setLocals = UiNodeSetters.setLocals;
            Updater.set(setLocals, composer, localMap);
            NodeSetter setHash = UiNodeSetters.setCompositeKeyHash;
            Updater.set(setHash, composer, hashCode);
            NodeUpdate applyHash = UiNodeSetters.applyHash;
            Updater.update(composer, applyHash);
            NodeSetter setModifier = UiNodeSetters.setModifier;
            Updater.set(setModifier, composer, positioned);

            // The inner tile is 96 by 128, clipped to 8-radius corners, with a 0.5 border in the
            // theme border colour over the theme background.
            UiModifier sized = ClipModifiers.clip(DimensKt.size(modifier, 96.0f, 128.0f), RoundedCorner.shape(8.0f));
            long color = ((AppState) composer.consume(AppStateKey.local)).borderColor;
            CornerShape corner = RoundedCorner.shape(8.0f);
            SolidColor solid = new SolidColor(color);
            UiModifier bordered = BorderModifiers.background(sized.then(new BorderElement(0.5f, solid, corner)), ((AppState) composer.consume(AppStateKey.local)).backgroundColor, Shapes.rectangle);

            MeasurePolicy boxPolicy2 = BoxPolicies.boxMeasurePolicy(alignment, false);
            int hashCode2 = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap2 = composer.currentCompositionLocalMap();
            UiModifier content = ModifierMaterializer.materialize(composer, bordered);
            // Opens the inner box inside the outer one, reusing the constructor and setters
            // fetched for the outer node.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(setMeasurePolicy, composer, boxPolicy2);
            Updater.set(setLocals, composer, localMap2);
            ComposeHelpers.updateCompositeKeyHash(hashCode2, composer, setHash, composer, applyHash);
            Updater.set(setModifier, composer, content);

            Bitmap bitmap = page.bitmap;
            // Separate group keys for a missing and a present bitmap keep the two shapes apart in
            // the slot table; with no bitmap only the number label is drawn.
            if (bitmap == null) {
                composer.startReplaceGroup(-628691627);
            } else {
                composer.startReplaceGroup(-628691626);
                // The content description is the label text joined to the page number.
                Images.image(new BitmapImage(bitmap), ComposeHelpers.concat("Strona ", pageNumber), DimensKt.fillMaxSize, ContentScales.defaultScale, composer, 24960);
            }
            composer.end(false);

            String label = String.valueOf(pageNumber);
            TextStyle textStyle = ((Typography) composer.consume(TypographyLocal.local)).labelStyle;
            FontWeight fontWeight = FontWeight.labelWeight;
            // The page number sits on a rounded background of the contrast colour at 0.85 alpha,
            // placed in the inner box by labelAlignment.
            Text.text(label, Paddings.paddingSymmetric(BorderModifiers.background(Paddings.padding(BoxScope.align(Alignments.labelAlignment), 4.0f), ColorPalette.withAlpha(0.85f, ColorPalette.contrastColor), RoundedCorner.shape(4.0f)), 5.0f, 2.0f), ColorPalette.defaultColor, 0L, fontWeight,
                    0L, null, null, 0L, 0, false, 0, 0, textStyle, composer, 1573248, 0, 131000);

            // Closes the inner box, so the checkbox below is a child of the outer box, placed by
            // checkboxAlignment over the tile.
            composer.end(true);

            // onClick's 2048/1024 pair is shifted down by 9 into the first argument's 4/2 slot.
            // dirty & 896 passes selected's 256/128 pair through as is, since selected is the
            // third argument.
            Checkboxes.checkbox(onClick, DimensKt.squareSize(BoxScope.align(Alignments.checkboxAlignment).then(new TouchTargetElement()), 32.0f), selected, null, null, ScreenContents.checkboxIcon, composer, ((dirty >> 9 & 14) | 1572864) | (dirty & 896), 56);

            // Closes the outer box node.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ThumbnailRestart(page, pageNumber, selected, onClick, changed);
        }
    }

    public static final void showScanScreen(AuthSessionManager session, Navigator navigator, Composer composer, int changed) {
        composer.startRestartGroup(980151021);
        // The pairs are 4/2 for session and 32/16 for navigator.
        int dirty = changed | (composer.changedInstance(session) ? 4 : 2) | (composer.changedInstance(navigator) ? 32 : 16);
        // 19 keeps bit 0 and both low bits, and 18 means both parameters reported unchanged.
        if (composer.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            ScanUploader uploader = session.scanUploader;
            MutableValue uiState = StateCollectors.collectAsState((StateFlow) uploader.state, composer);
            Context context = (Context) composer.consume(AndroidLocals.context);
            Activity activity = (Activity) composer.consume(ActivityLocals.activity);
            // Remembered slots are read in a fixed order on every composition, so the sequence of
            // rememberedValue calls below must not change or each call would read another slot. A
            // slot still holding the empty marker is filled once.
            Object scopeSlot = composer.rememberedValue();
            EmptyMarker empty = ComposerDefaults.empty;
            if (scopeSlot == empty) {
                scopeSlot = Effects.rememberCoroutineScope(composer);
                composer.updateRememberedValue(scopeSlot);
            }
            CoroutineScope scope = (CoroutineScope) scopeSlot;
            Object errorSlot = composer.rememberedValue();
            if (errorSlot == empty) {
                errorSlot = BorderModifiers.mutableStateOf(null);
                composer.updateRememberedValue(errorSlot);
            }
            MutableValue cameraError = (MutableValue) errorSlot;
            Object[] keys = new Object[0];
            Object uriSlot = composer.rememberedValue();
            if (uriSlot == empty) {
                uriSlot = new ValueFactory(1);
                composer.updateRememberedValue(uriSlot);
            }
            // Held through rememberSaveable with an empty key array, so no key change resets it;
            // the remembered factory supplies its first value.
            MutableValue cameraUri = (MutableValue) Saveables.rememberSaveable(keys, (Callback) uriSlot, composer);
            Object availabilitySlot = composer.rememberedValue();
            // Checked once and remembered, so a later change in availability is not seen; only a
            // result of 0 counts as available.
            if (availabilitySlot == empty) {
                context.getClass();
                availabilitySlot = PlayServicesAvailability.instance.checkAvailability(context, PlayServicesVersion.minimum) == 0;
                composer.updateRememberedValue(availabilitySlot);
            }
            boolean playServicesAvailable = (Boolean) availabilitySlot;
            Object cameraSlot = composer.rememberedValue();
            // A camera counts only when the device reports the camera feature and some activity
            // resolves the image capture intent; this is also computed once.
            if (cameraSlot == empty) {
                cameraSlot = context.getPackageManager().hasSystemFeature("android.hardware.camera.any")
                        && new Intent("android.media.action.IMAGE_CAPTURE").resolveActivity(context.getPackageManager()) != null;
                composer.updateRememberedValue(cameraSlot);
            }
            boolean hasCamera = (Boolean) cameraSlot;
            ResultContract scannerContract = new ResultContract(4);
            // A result handler is rebuilt whenever an object it captures changes, so its launcher
            // never holds a handler with stale objects.
            boolean scannerChanged = composer.changedInstance(session) | composer.changedInstance(uploader);
            Object scannerResultSlot = composer.rememberedValue();
            if (scannerChanged || scannerResultSlot == empty) {
                scannerResultSlot = new ScanResultHandler(session, uploader, 1);
                composer.updateRememberedValue(scannerResultSlot);
            }
            IntentLauncher scannerLauncher = ResultLaunchers.rememberLauncher(scannerContract, (UnaryFunction) scannerResultSlot, composer);
            ResultContract cameraContract = new ResultContract(5);
            // This handler reads cameraUri, so it is rebuilt when that state object changes, as
            // well as when session or uploader do.
            boolean cameraChanged = composer.changed(cameraUri) | composer.changedInstance(session) | composer.changedInstance(uploader);
            Object cameraResultSlot = composer.rememberedValue();
            if (cameraChanged || cameraResultSlot == empty) {
                cameraResultSlot = new CapturedPhotoHandler(session, cameraUri, uploader, cameraError, 6);
                composer.updateRememberedValue(cameraResultSlot);
            }
            IntentLauncher cameraLauncher = ResultLaunchers.rememberLauncher(cameraContract, (UnaryFunction) cameraResultSlot, composer);
            ResultContract galleryContract = new ResultContract(1);
            boolean galleryChanged = composer.changedInstance(session) | composer.changedInstance(uploader);
            Object galleryResultSlot = composer.rememberedValue();
            if (galleryChanged || galleryResultSlot == empty) {
                galleryResultSlot = new ScanResultHandler(session, uploader, 0);
                composer.updateRememberedValue(galleryResultSlot);
            }
            IntentLauncher galleryLauncher = ResultLaunchers.rememberLauncher(galleryContract, (UnaryFunction) galleryResultSlot, composer);
            // The outer column is full size, scrolls vertically, is padded by 16 and spaces its
            // children 14 apart.
            UiModifier padded = Paddings.padding(Scrolling.verticalScroll(DimensKt.fillMaxSize, Scrolling.rememberScrollState(composer)), 16.0f);
            SpacedArrangement spacing = new SpacedArrangement(14.0f, new Logger(1));
            HorizontalAlignment alignment = Alignments.columnAlignment;
            ColumnPolicy columnPolicy = ColumnPolicies.measurePolicy(spacing, alignment, composer, 6);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap = composer.currentCompositionLocalMap();
            UiModifier columnPadded = ModifierMaterializer.materialize(composer, padded);
            NodeFactory constructor = UiNodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = UiNodeSetters.setMeasurePolicy;
            Updater.set(setMeasurePolicy, composer, columnPolicy);
            NodeSetter setLocals = UiNodeSetters.setLocals;
            Updater.set(setLocals, composer, localMap);
            NodeSetter setHash = UiNodeSetters.setCompositeKeyHash;
            Updater.set(setHash, composer, hashCode);
            NodeUpdate applyHash = UiNodeSetters.applyHash;
            Updater.update(composer, applyHash);
            NodeSetter setModifier = UiNodeSetters.setModifier;
            Updater.set(setModifier, composer, columnPadded);
            ScanWidgets.card(null, null, ScreenContents.header, composer, 384, 3);
            // The inner column holds the capture buttons spaced 8 apart; the end(true) after the
            // gallery button closes it.
            ColumnPolicy rowPolicy = ColumnPolicies.measurePolicy(new SpacedArrangement(8.0f, new Logger(1)), alignment, composer, 6);
            int hashCode2 = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap2 = composer.currentCompositionLocalMap();
            EmptyModifier modifier = EmptyModifier.instance;
            UiModifier rowModifier = ModifierMaterializer.materialize(composer, modifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(setMeasurePolicy, composer, rowPolicy);
            Updater.set(setLocals, composer, localMap2);
            ComposeHelpers.updateCompositeKeyHash(hashCode2, composer, setHash, composer, applyHash);
            Updater.set(setModifier, composer, rowModifier);

            // With play services, the camera button uses CameraClickHandler, which also gets the
            // scanner launcher and the camera flag. Without them but with a camera, a plain photo
            // button uses PhotoClickHandler. With neither, an empty group keeps the slot layout
            // stable.
            if (playServicesAvailable) {
                composer.startReplaceGroup(-1210234214);
                // hasCamera and cameraError are not in this check because both are remembered and
                // keep the same value or object across compositions.
                boolean cameraClickChanged = composer.changedInstance(activity) | composer.changedInstance(scope)
                        | composer.changedInstance(scannerLauncher) | composer.changedInstance(context)
                        | composer.changed(cameraUri) | composer.changedInstance(cameraLauncher);
                Object cachedClick = composer.rememberedValue();
                Object cameraClick;
                if (cameraClickChanged || cachedClick == empty) {
                    cameraClick = new CameraClickHandler(activity, scope, cameraError, scannerLauncher, hasCamera, context, cameraUri, cameraLauncher);
                    composer.updateRememberedValue(cameraClick);
                } else {
                    cameraClick = cachedClick;
                }
                // The button is enabled only when the state shows neither an upload nor an import
                // in progress.
                ScanWidgets.button("Skanuj aparatem", (Callback) cameraClick, null, !((ScanUiState) uiState.getValue()).isUploading && !((ScanUiState) uiState.getValue()).isImporting, false, ScanIcons.camera(), composer, 6, 20);
                composer.end(false);
            } else {
                if (hasCamera) {
                    composer.startReplaceGroup(-1210047904);
                    boolean simpleCameraClickChanged = composer.changedInstance(context) | composer.changed(cameraUri) | composer.changedInstance(cameraLauncher);
                    Object photoClick = composer.rememberedValue();
                    if (simpleCameraClickChanged || photoClick == empty) {
                        photoClick = new PhotoClickHandler(context, cameraUri, cameraLauncher, cameraError);
                        composer.updateRememberedValue(photoClick);
                    }
                    ScanWidgets.button("Zrób zdjęcie", (Callback) photoClick, null, !((ScanUiState) uiState.getValue()).isUploading && !((ScanUiState) uiState.getValue()).isImporting, false, ScanIcons.camera(), composer, 6, 20);
                } else {
                    composer.startReplaceGroup(-1217492895);
                }
                // Closes whichever replace group the else branch opened, including the empty one.
                composer.end(false);
            }

            FillElement fillWidth = DimensKt.fillMaxWidth;
            boolean enabled = !((ScanUiState) uiState.getValue()).isUploading && !((ScanUiState) uiState.getValue()).isImporting;
            ImageVector photoLibrary = ScanIcons.photoLibrary;
            // Built once and cached for later compositions.
            if (photoLibrary == null) {
                // The icon is a 24 by 24 viewport with one path filled in the default colour.
                VectorBuilder vectorBuilder = new VectorBuilder("Outlined.PhotoLibrary", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                SolidColor fill = new SolidColor(ColorPalette.defaultColor);
                PathBuilder pathBuilder = new PathBuilder(1);
                pathBuilder.moveTo(20.0f, 4.0f);
                pathBuilder.verticalLineToRelative(12.0f);
                pathBuilder.lineTo(8.0f, 16.0f);
                pathBuilder.lineTo(8.0f, 4.0f);
                pathBuilder.horizontalLineToRelative(12.0f);
                pathBuilder.moveTo(20.0f, 2.0f);
                pathBuilder.lineTo(8.0f, 2.0f);
                pathBuilder.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                pathBuilder.verticalLineToRelative(12.0f);
                pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                pathBuilder.horizontalLineToRelative(12.0f);
                pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                pathBuilder.lineTo(22.0f, 4.0f);
                pathBuilder.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                pathBuilder.close();
                pathBuilder.moveTo(11.5f, 11.67f);
                pathBuilder.lineToRelative(1.69f, 2.26f);
                pathBuilder.lineToRelative(2.48f, -3.1f);
                pathBuilder.lineTo(19.0f, 15.0f);
                pathBuilder.lineTo(9.0f, 15.0f);
                pathBuilder.close();
                pathBuilder.moveTo(2.0f, 6.0f);
                pathBuilder.verticalLineToRelative(14.0f);
                pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                pathBuilder.horizontalLineToRelative(14.0f);
                pathBuilder.verticalLineToRelative(-2.0f);
                pathBuilder.lineTo(4.0f, 20.0f);
                pathBuilder.lineTo(4.0f, 6.0f);
                pathBuilder.lineTo(2.0f, 6.0f);
                pathBuilder.close();
                VectorBuilder.addPath(vectorBuilder, pathBuilder.nodes, fill);
                photoLibrary = vectorBuilder.build();
                ScanIcons.photoLibrary = photoLibrary;
            }
            // The gallery handler captures only its launcher.
            boolean galleryClickChanged = composer.changedInstance(galleryLauncher);
            Object galleryClick = composer.rememberedValue();
            if (galleryClickChanged || galleryClick == empty) {
                galleryClick = new GalleryClickHandler(galleryLauncher, 2);
                composer.updateRememberedValue(galleryClick);
            }
            ScanWidgets.outlinedButton("Wybierz zdjęcia z galerii", (Callback) galleryClick, fillWidth, enabled, photoLibrary, composer, 390, 0);

            // Closes the inner button column, so the blocks below are children of the outer
            // column.
            composer.end(true);
            if (((ScanUiState) uiState.getValue()).isImporting) {
                composer.startReplaceGroup(-438224039);
                ScanWidgets.progressMessage("Przygotowuję strony…", composer, 6, 0);
            } else {
                composer.startReplaceGroup(-707997237);
            }
            composer.end(false);

            ReadableValue fallbackError;
            // The page card appears only when at least one page exists; every absent optional
            // block opens an empty group under one shared key.
            if (!((ScanUiState) uiState.getValue()).pages.isEmpty()) {
                composer.startReplaceGroup(-699945235);
                ComposableLambda pagesContent = ComposableLambdas.composableLambda(824296263, new PagesContent(4, uploader, uiState), composer);
                fallbackError = cameraError;
                ScanWidgets.card(null, null, pagesContent, composer, 384, 3);
            } else {
                fallbackError = cameraError;
                composer.startReplaceGroup(-707997237);
            }
            composer.end(false);

            // The uploader's error message wins, and the remembered camera error shows only when
            // it is null. Example: with errorMessage null and a launch failure stored in
            // cameraError, the camera failure text is shown.
            String error = ((ScanUiState) uiState.getValue()).errorMessage;
            if (error == null) {
                error = (String) fallbackError.getValue();
            }
            if (error == null) {
                composer.startReplaceGroup(-698989165);
            } else {
                composer.startReplaceGroup(-698989164);
                ScanWidgets.errorMessage(error, composer, 0);
            }
            composer.end(false);

            // Progress shows only while uploading, while the actions card below shows whenever
            // pages exist.
            if (((ScanUiState) uiState.getValue()).isUploading) {
                composer.startReplaceGroup(-698940463);
                ScanWidgets.card(null, null, ComposableLambdas.composableLambda(-1593402138, new UploadProgressContent(uiState, 4), composer), composer, 384, 3);
            } else {
                composer.startReplaceGroup(-707997237);
            }
            composer.end(false);

            if (!((ScanUiState) uiState.getValue()).pages.isEmpty()) {
                composer.startReplaceGroup(-698807132);
                ScanWidgets.card(null, null, ComposableLambdas.composableLambda(283866757, new UploadActionsContent(session, uploader, uiState), composer), composer, 384, 3);
            } else {
                composer.startReplaceGroup(-707997237);
            }
            composer.end(false);

            Spacers.spacer(composer, DimensKt.height(modifier, 8.0f));

            // Closes the outer column; the results dialog is composed after it, outside the
            // scrolling content.
            composer.end(true);
            if (((ScanUiState) uiState.getValue()).showResults) {
                composer.startReplaceGroup(-1796899786);
                List scanItems = ((ScanUiState) uiState.getValue()).results;
                String scanTitle = ((ScanUiState) uiState.getValue()).resultTitle;
                // The results callback captures uploader, session and navigator, so a change in
                // any of them rebuilds it.
                boolean itemsChanged = composer.changedInstance(uploader) | composer.changedInstance(session) | composer.changedInstance(navigator);
                Object itemsCallback = composer.rememberedValue();
                if (itemsChanged || itemsCallback == empty) {
                    itemsCallback = new ResultsHandler(uploader, session, navigator, 7);
                    composer.updateRememberedValue(itemsCallback);
                }
                showItemList(scanItems, scanTitle, (Callback) itemsCallback, composer, 0);
            } else {
                composer.startReplaceGroup(-1807462571);
            }
            composer.end(false);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ScanScreenRestart(session, navigator, changed, 3);
        }
    }

    /**
     * Creates the cache subdirectory if needed and stores the new file's URI in uriState before
     * launching. A throwable from the launch is caught and becomes the error message, while
     * uriState keeps the URI even then.
     */
    public static final void launchCamera(Context context, MutableValue uriState, IntentLauncher launcher, MutableValue errorState) {
        File dir = new File(context.getCacheDir(), "aparat");
        dir.mkdirs();
        // The name comes from the current time in milliseconds. Example: a call at 1000 ms yields
        // skan-1000.jpg.
        File photoFile = new File(dir, "skan-" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileUris.uriFor(context, photoFile);
        uriState.setValue(uri);
        Object result;
        // The launch outcome is wrapped like a Kotlin Result: Unit on success, a failure holding
        // the throwable otherwise.
        try {
            launcher.launch(uri);
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            result = new ResultFailure(e);
        }
        if (Results.exceptionOrNull(result) != null) {
            errorState.setValue("Nie udało się uruchomić aparatu.");
        }
    }

    /**
     * Needs a public no-argument constructor. A missing constructor, or an instantiation or access
     * failure, goes to Errors.instantiationFailed, and null is returned if that call returns. A
     * non-public constructor throws a RuntimeException, which the outer catch passes on unchanged.
     */
    public static ScreenModel newInstance(Class type) {
        try {
            Constructor declaredConstructor;
            try {
                declaredConstructor = type.getDeclaredConstructor(new Class[0]);
            } catch (NoSuchMethodException e) {
                Errors.instantiationFailed("Cannot create an instance of ", type, e);
                return null;
            }
            if (!Modifier.isPublic(declaredConstructor.getModifiers())) {
                throw new RuntimeException("Cannot create an instance of " + type);
            }
            try {
                Object instance = declaredConstructor.newInstance(new Object[0]);
                return (ScreenModel) instance;
            } catch (InstantiationException e) {
                Errors.instantiationFailed("Cannot create an instance of ", type, e);
                return null;
            } catch (IllegalAccessException e) {
                Errors.instantiationFailed("Cannot create an instance of ", type, e);
                return null;
            }
        } catch (Throwable error) {
            // Anything thrown inside, including checked exceptions such as the
            // InvocationTargetException newInstance throws when the constructor itself fails,
            // leaves here without wrapping.
            throw rethrow(error);
        }
    }

    /**
     * The cast to the type parameter is unchecked, so any Throwable, checked or not, is thrown as
     * is without being declared. The RuntimeException return type lets callers write throw
     * rethrow(error).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
