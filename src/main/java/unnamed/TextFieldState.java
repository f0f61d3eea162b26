/*
 * Holds the inputs that text sizing depends on, a minimum size derived from them at construction,
 * and an observable dirty flag that update raises whenever an input changes.
 */
package unnamed;

import java.util.Objects;

public final class TextFieldState {

    public Object extra;
    /**
     * Starts true, so readers see the state as dirty before any update; update only ever sets it
     * to true and never clears it.
     */
    public final MutableValue isDirty;
    public TextStyle style;
    public FontResolver fontResolver;
    public LayoutDirection layoutDirection;
    public ScreenDensity density;
    public long minSize;

    public TextFieldState(LayoutDirection layoutDirection, ScreenDensity density, FontResolver fontResolver, TextStyle style, Object extra) {
        this.layoutDirection = layoutDirection;
        this.density = density;
        this.fontResolver = fontResolver;
        this.style = style;
        this.extra = extra;
        this.isDirty = BorderModifiers.mutableStateOf(Boolean.TRUE);
        // minSize is computed here from style, density and font resolver.
        this.minSize = TextSizing.computeMinSize(this.style, this.density, this.fontResolver);
    }

    /**
     * Mask bits 1, 2 and 8 keep the stored direction, density and style instead of the passed
     * arguments. Any difference marks the state dirty.
     */
    public static void update(TextFieldState state, LayoutDirection layoutDirection, ScreenDensity density, TextStyle style, int mask) {
        // Example: mask 1 with a new density keeps the stored direction, replaces the density and
        // marks the state dirty.
        if ((mask & 1) != 0) {
            layoutDirection = state.layoutDirection;
        }
        if ((mask & 2) != 0) {
            density = state.density;
        }
        FontResolver fontResolver = state.fontResolver;
        if ((mask & 8) != 0) {
            style = state.style;
        }
        Object extra = state.extra;
        LayoutDirection oldValue = state.layoutDirection;
        MutableValue dirty = state.isDirty;
        // Layout direction is compared by identity and the other inputs with Objects.equals, so
        // null matches null. When everything matches, nothing is written and the flag keeps its
        // value.
        if (layoutDirection == oldValue && Objects.equals(density, state.density) && Objects.equals(fontResolver, state.fontResolver) && Objects.equals(style, state.style)) {
            if (!Objects.equals(extra, state.extra)) {
                state.extra = extra;
                dirty.setValue(Boolean.TRUE);
            }
            return;
        }
        // On any difference all four inputs are replaced together before the flag is set.
        state.layoutDirection = layoutDirection;
        state.density = density;
        state.fontResolver = fontResolver;
        state.style = style;
        dirty.setValue(Boolean.TRUE);
    }

}
