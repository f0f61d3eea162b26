// Stand-in for the material controls of the plan and subscription screens: buttons labelled by
// their content, the dropdown menu, dividers, spinners, the scaffold and the back handler; and the
// theme's accessors. Recorded, not drawn.
package unnamed

/** Padding on each side of a content, as the toolkit passes it (a scaffold hands it to its content). */
class PaddingInsets(@JvmField val start: Float, @JvmField val top: Float, @JvmField val end: Float, @JvmField val bottom: Float)

object Buttons {
    /** A filled button labelled by [content]; set bit 2 of [defaults] leaves it enabled. */
    @JvmStatic
    fun button(onClick: Callback, modifier: UiModifier?, enabled: Boolean, shape: CornerShape?, colors: Any?, padding: Any?, content: ComposableLambda, composer: Composer, changed: Int, defaults: Int) =
        composer.contentButton("button", onClick, enabled || defaults and 4 != 0, content)

    @JvmStatic
    fun button(onClick: Callback, modifier: UiModifier?, enabled: Boolean, shape: CornerShape?, colors: Any?, elevation: Any?, border: Any?, content: ComposableLambda, composer: Composer, changed: Int, defaults: Int) =
        button(onClick, modifier, enabled, shape, colors, null, content, composer, changed, defaults)
}

class ElevationSet(elevation: Float)

class ButtonColorSet(container: Long, content: Long)

object ButtonStyles {
    @JvmField val elevation = ElevationSet(0f)

    /**
     * Keeps only the enabled pair of colors and drops the disabled pair, which Material's button
     * colors keep.
     */
    @JvmStatic
    fun colors(container: Long, content: Long, disabledContainer: Long, disabledContent: Long, composer: Composer, defaults: Int) = ButtonColorSet(container, content)
}

object Menus {
    /** While [expanded], the menu's items that [content] composes; [onDismiss] closes it. */
    @JvmStatic
    fun dropdownMenu(expanded: Boolean, onDismiss: Callback, modifier: UiModifier?, offset: Long, scroll: Any?, properties: Any?, shape: Any?, color: Long, elevation: Float,
                     content: ComposableLambda, composer: Composer, changed: Int) {
        // Emits the items inline in the tree, not in a popup as Material's dropdown menu does.
        if (expanded) composer.emit(UiNode("menu").set("onDismiss", onDismiss)) { content.invoke(ColumnScope, composer, 0) }
    }

    /** An item labelled by [text] and its [icon]; set bit 4 of [defaults] leaves it enabled. */
    @JvmStatic
    fun menuItem(text: ComposableLambda, onClick: Callback, modifier: UiModifier?, icon: ComposableLambda?, enabled: Boolean, colors: Any?, padding: Any?, composer: Composer, changed: Int, defaults: Int) =
        composer.contentButton("button", onClick, enabled || defaults and 16 != 0, ComposableLambda(0, BinaryFunction { c, _ ->
            icon?.runStep(c, 0)
            text.runStep(c, 0)
        }))
}

object DividerLine {
    @JvmStatic
    fun draw(modifier: UiModifier?, thickness: Float, color: Long, composer: Composer, changed: Int) = composer.emit(UiNode("divider"))
}

object Spinners {
    @JvmStatic
    fun circular(modifier: UiModifier?, color: Long, strokeWidth: Float, trackColor: Long, cap: Int, gap: Float, composer: Composer, changed: Int, defaults: Int) =
        composer.emit(UiNode("spinner"))
}

object Scaffolds {
    /** The [topBar] over the [content], which gets the padding the bars take (none here). */
    @JvmStatic
    fun scaffold(modifier: UiModifier?, topBar: ComposableLambda?, bottomBar: ComposableLambda?, snackbarHost: ComposableLambda?, fab: ComposableLambda?, fabPosition: Int,
                 containerColor: Long, contentColor: Long, insets: Any?, content: ComposableLambda, composer: Composer, changed: Int, defaults: Int) {
        // Composes only the top bar and the content, dropping the bottom bar, snackbar host and
        // floating button, and always passes zero padding; Material's scaffold places all of them
        // and pads the content by the space they take.
        composer.emit(UiNode("column")) {
            topBar?.runStep(composer, 0)
            content.invoke(PaddingInsets(0f, 0f, 0f, 0f), composer, 0)
        }
    }
}

object BackHandlers {
    /** While [enabled], a back press calls [onBack]; recorded with the tree. */
    @JvmStatic
    fun backHandler(enabled: Boolean, onBack: Callback, composer: Composer, changed: Int) {
        if (enabled) composer.emit(UiNode("back").set("onBack", onBack))
    }
}

object AppTheme {
    @JvmStatic
    fun colors(composer: Composer) = composer.consume(AppStateKey.local) as AppState

    @JvmStatic
    fun typography(composer: Composer) = composer.consume(TypographyLocal.local) as Typography
}

object Composables {
    /** Composes [content] with [value] provided. */
    @JvmStatic
    fun content(value: ProvidedValue, content: ComposableLambda, composer: Composer, changed: Int) = composer.provide(value) { content.runStep(composer, 0) }
}

/** The policy a state compares its values by (here always equality). */
object StatePolicy

/** A size packed in a long, as the toolkit passes it; [UNSPECIFIED] stands for none. */
object Sizes {
    const val UNSPECIFIED = 0x7FC000007FC00000L

    @JvmStatic
    fun isUnspecified(size: Long) = size == UNSPECIFIED
}
