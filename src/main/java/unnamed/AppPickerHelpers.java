/*
 * Builds a composable section that remembers a selected-app holder and an AppPickerState, provides
 * that state through the layout key and renders AppContent with both. It also emits a list of
 * labeled app entries, each able to open a document with its app. rememberAppState keeps one state
 * per key for the section and rebuilds it when the key changes.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public abstract class AppPickerHelpers {

    public static final void AppItemsSection(AppList list, LocalKey layout, Key key, Composer composer, int $changed) {
        composer.startRestartGroup(-714464401);
        int $dirty = $changed;
        // Each parameter owns a three-bit slot in $changed. When the caller left a slot unset, the
        // composer is asked and the slot records 4 for changed or 2 for unchanged; for list the
        // masks are 6, 4 and 2.
        if (($changed & 6) == 0) {
            $dirty = $changed | (composer.changed(list) ? 4 : 2);
        }

        if (($changed & 48) == 0) {
            $dirty |= composer.changed(layout) ? 32 : 16;
        }

        if (($changed & 384) == 0) {
            $dirty |= composer.changedInstance(Defaults.key) ? 256 : 128;
        }

        if (($changed & 3072) == 0) {
            $dirty |= composer.changedInstance(key) ? 2048 : 1024;
        }

        // Mask 1171 keeps bit 0 plus the unchanged bit of each slot. Only when all four slots read
        // unchanged (1170) and bit 0 is clear may the composer skip the body.
        if (composer.shouldExecute($dirty & 1, ($dirty & 1171) != 1170)) {
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == ComposerDefaults.empty) {
                MutableValue stateHolder = new MutableValue(null, StatePolicy.INSTANCE);
                composer.updateRememberedValue(stateHolder);
                rememberedValue = stateHolder;
            }
            MutableValue chosenApp = (MutableValue) rememberedValue;
            // Shifting right by 6 moves the third slot into the first-slot position: a 256
            // (changed) bit becomes 4, and a 128 (unchanged) bit becomes 2.
            AppPickerState appState = rememberAppState(Defaults.key, composer, ($dirty >> 6) & 14);
            ProvidedValue providedAppState = layout.build(appState);
            Composables.content(providedAppState, ComposableLambdas.composableLambda(274270255, new AppContent(list, chosenApp, key, appState), composer), composer, 56);
        } else {
            composer.skipToGroupEnd();
        }

        RecomposeScope updateScope = composer.endRestartGroup();
        // The restart block re-invokes this section with the same arguments. No block is set when
        // the composer returns no scope.
        if (updateScope != null) {
            updateScope.block = new AppItemsUpdate(list, layout, key, $changed, 1);
        }

    }

    /**
     * Nothing is emitted when iconSize is unspecified, documentUri is empty or the provider
     * returns no apps. Otherwise the START marker brackets the entries, each keyed by its list
     * position.
     */
    public static final void loadAppLabels(LabelRequest request, Context context, boolean useBuiltins, String documentUri, long iconSize) {
        if (!Sizes.isUnspecified(iconSize) && documentUri.length() != 0) {
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> apps = AppLists.provider.get(context);
            if (!apps.isEmpty()) {
                Emitter emitter = request.emitter;
                Marker start = Marker.START;
                emitter.emit(start);
                int appsSize = apps.size();
                int index = 0;
                while (index < appsSize) {
                    ResolveInfo app = apps.get(index);
                    IndexKey key = new IndexKey(index);
                    String label = app.loadLabel(pm).toString();
                    // Each opener captures this app together with the document URI, icon size and
                    // builtins flag.
                    DocumentOpener opener = new DocumentOpener(context, app, useBuiltins, documentUri, iconSize);
                    emitter.emit(new ListEntry(key, label, 0, opener));
                    index++;
                }
                emitter.emit(start);
            }
        }
    }

    /**
     * Bits 1-3 of $changed describe the key: 4 means changed, 2 means unchanged, and with neither
     * set the composer is asked. Example: slot 0 gives 0^6=6>4, so composer.changed(key) decides;
     * slot 2 gives 4, which is not >4, so there is no reset; slot 4 resets through the second
     * test.
     */
    public static final AppPickerState rememberAppState(Key key, Composer composer, int $changed) {
        boolean keyChanged = (($changed & 0xe) ^ 6) > 4;
        if (keyChanged) {
            if (!composer.changed(key)) {
                keyChanged = false;
            }
        }
        boolean requiresReset = keyChanged || ($changed & 6) == 4;

        AppPickerState appState;
        Object current = composer.rememberedValue();
        EmptyMarker empty = ComposerDefaults.empty;
        if (requiresReset || current == empty) {
            appState = new AppPickerState(key);
            composer.updateRememberedValue(appState);
        } else {
            appState = (AppPickerState) current;
        }

        // The observer callback is re-created when the state instance differs from the one
        // remembered, so a rebuilt state gets a fresh callback.
        boolean stateChanged = composer.changed(appState);
        current = composer.rememberedValue();
        if (stateChanged || current == empty) {
            current = new AppStateCallback(4, appState);
            composer.updateRememberedValue(current);
        }

        Effects.observe(appState, (Callback) current, composer);

        return appState;
    }

}
