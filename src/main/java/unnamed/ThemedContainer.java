package unnamed;

import kotlin.Unit;

/**
 * Wraps the dismiss and confirm buttons in one composable and passes all slots, shape and colors
 * on to DialogContent.layout.
 */
public final class ThemedContainer implements BinaryFunction {
    public final BinaryFunction title;
    public final BinaryFunction text;
    public final CornerShape shape;
    public final long containerColor;
    public final long iconColor;
    public final long titleColor;
    public final long textColor;
    public final BinaryFunction dismissButton;
    public final ComposableLambda confirmButton;

    public ThemedContainer(BinaryFunction title, BinaryFunction text, CornerShape shape, long containerColor, long iconColor, long titleColor, long textColor, BinaryFunction dismissButton, ComposableLambda confirmButton) {
        this.title = title;
        this.text = text;
        this.shape = shape;
        this.containerColor = containerColor;
        this.iconColor = iconColor;
        this.titleColor = titleColor;
        this.textColor = textColor;
        this.dismissButton = dismissButton;
        this.confirmButton = confirmButton;
    }

    @Override
    public final Object runStep(Object composerObj, Object flags) {
        Composer composer = (Composer) composerObj;
        int changed = ((Number) flags).intValue();
        // Runs only when the flags allow. ColorSchemes.fromToken supplies the button color from the theme between the
        // container and icon colors.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            DialogContent.layout(ComposableLambdas.composableLambda(1367541877, new DialogButtons(this.dismissButton, this.confirmButton, 1), composer), null, this.title, this.text, this.shape, this.containerColor, ColorSchemes.fromToken(ColorTokens.primary, composer), this.iconColor, this.titleColor, this.textColor, composer, 6);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
