package unnamed;

import kotlin.Unit;

/**
 * Wraps the action slot and its content in one composable and passes all slots, shape and colors
 * on to DialogContent.layout.
 */
public final class ThemedContainer implements BinaryFunction {
    public final BinaryFunction firstSlot;
    public final BinaryFunction secondSlot;
    public final CornerShape shape;
    public final long firstColor;
    public final long secondColor;
    public final long thirdColor;
    public final long fourthColor;
    public final BinaryFunction actionSlot;
    public final ComposableLambda actionContent;

    public ThemedContainer(BinaryFunction firstSlot, BinaryFunction secondSlot, CornerShape shape, long firstColor, long secondColor, long thirdColor, long fourthColor, BinaryFunction actionSlot, ComposableLambda actionContent) {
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
    public final Object runStep(Object composerObj, Object flags) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) flags).intValue();
        // Runs only when the flags allow. ColorSchemes.fromToken supplies one extra color from the theme between the
        // first and second colors.
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            DialogContent.layout(ComposableLambdas.composableLambda(1367541877, new DialogButtons(this.actionSlot, this.actionContent, 1), composer), null, this.firstSlot, this.secondSlot, this.shape, this.firstColor, ColorSchemes.fromToken(ColorTokens.primary, composer), this.secondColor, this.thirdColor, this.fourthColor, composer, 6);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
