package unnamed;

/**
 * Wraps the action slot and its content in one composable and passes all slots, shape and colors
 * on to g4.a.
 */
public final class ThemedContainer implements wg0 {
    public final wg0 firstSlot;
    public final wg0 secondSlot;
    public final x02 shape;
    public final long firstColor;
    public final long secondColor;
    public final long thirdColor;
    public final long fourthColor;
    public final wg0 actionSlot;
    public final du actionContent;

    public ThemedContainer(wg0 firstSlot, wg0 secondSlot, x02 shape, long firstColor, long secondColor, long thirdColor, long fourthColor, wg0 actionSlot, du actionContent) {
        this.firstSlot = firstSlot;
        this.secondSlot = secondSlot;
        this.shape = shape;
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.thirdColor = thirdColor;
        this.fourthColor = fourthColor;
        this.actionSlot = actionSlot;
        this.actionContent = actionContent;
    }

    @Override
    public final Object g(Object composerObj, Object flags) {
        oh0 composer = (oh0) composerObj;
        int intValue = ((Number) flags).intValue();
        // Runs only when the flags allow. tr.d supplies one extra color from the theme between the
        // first and second colors.
        if (composer.O(intValue & 1, (intValue & 3) != 2)) {
            g4.a(j02.c(1367541877, new e4(this.actionSlot, this.actionContent, 1), composer), null, this.firstSlot, this.secondSlot, this.shape, this.firstColor, tr.d(ks2.a, composer), this.secondColor, this.thirdColor, this.fourthColor, composer, 6);
        } else {
            composer.R();
        }
        return lh2.a;
    }
}
