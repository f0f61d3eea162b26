package unnamed;

import java.util.Objects;

public final class TextFieldState {

    public Object extra;
    public final MutableValue isDirty;
    public TextStyle style;
    public FontResolver transform;
    public LayoutDirection value;
    public ScreenDensity selection;
    public long cacheKey;

    public TextFieldState(LayoutDirection value, ScreenDensity selection, FontResolver transform, TextStyle style, Object extra) {
        this.value = value;
        this.selection = selection;
        this.transform = transform;
        this.style = style;
        this.extra = extra;
        // Starts dirty, so the first use always recomputes.
        this.isDirty = BorderModifiers.mutableStateOf(Boolean.TRUE);
        FontResolver currentTransform = this.transform;
        // cacheKey is computed here from style, selection and transform.
        this.cacheKey = TextSizing.computeMinSize(this.style, this.selection, currentTransform);
    }

    /**
     * Mask bits 1, 2 and 8 keep the stored value, selection and style instead of the passed
     * arguments. Any difference marks the state dirty.
     */
    public static void update(TextFieldState state, LayoutDirection value, ScreenDensity selection, TextStyle style, int mask) {
        if ((mask & 1) != 0) {
            value = state.value;
        }
        if ((mask & 2) != 0) {
            selection = state.selection;
        }
        FontResolver transform = state.transform;
        if ((mask & 8) != 0) {
            style = state.style;
        }
        Object extra = state.extra;
        LayoutDirection oldValue = state.value;
        MutableValue dirty = state.isDirty;
        if (value == oldValue && Objects.equals(selection, state.selection) && Objects.equals(transform, state.transform) && Objects.equals(style, state.style)) {
            if (!Objects.equals(extra, state.extra)) {
                state.extra = extra;
                dirty.setValue(Boolean.TRUE);
            }
            return;
        }
        state.value = value;
        state.selection = selection;
        state.transform = transform;
        state.style = style;
        dirty.setValue(Boolean.TRUE);
    }

}
