// Stand-in for the material widgets and layout pieces of the settings and tax screens: icons, icon and
// text buttons, the alert dialog, rows, flow rows, weights and styled text. Recorded, not measured.
package unnamed

/** The material icon set: each icon is a named vector, built once. */
object Icons {
    private val built = HashMap<String, ImageVector>()
    private fun named(name: String) = built.getOrPut(name) { VectorBuilder(name, 24f, 24f, 24f, 24f, 0L, 0, false, 96).build() }

    @JvmStatic fun close() = named("Outlined.Close")
    @JvmStatic fun premium() = named("Outlined.WorkspacePremium")
    @JvmStatic fun info() = named("Outlined.Info")
    @JvmStatic fun openInNew() = named("Outlined.OpenInNew")
    @JvmStatic fun delete() = named("Outlined.Delete")
    @JvmStatic fun cloudOff() = named("Outlined.CloudOff")
    @JvmStatic fun folder() = named("Outlined.Folder")
    @JvmStatic fun document() = named("Outlined.Description")
    @JvmStatic fun block() = named("Outlined.Block")
    @JvmStatic fun business() = named("Outlined.Business")
    @JvmStatic fun verified() = named("Outlined.Verified")
    @JvmStatic fun removeCircle() = named("Outlined.RemoveCircleOutline")
    @JvmStatic fun restore() = named("Outlined.Restore")
    @JvmStatic fun refresh() = named("Outlined.Refresh")
    @JvmStatic fun settings() = named("Outlined.Settings")
}

object IconKt {
    @JvmStatic
    fun Icon(icon: ImageVector, description: String?, modifier: UiModifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) {
        composer.emit(UiNode("icon").set("name", icon.name).set("description", description))
    }
}

private fun UiNode.labels(): List<String> = listOfNotNull((props["text"] ?: props["description"]) as String?) + children.flatMap { it.labels() }

/** A button labelled by what [content] shows: its texts, or an icon's description. */
internal fun Composer.contentButton(style: String, onClick: Callback, enabled: Boolean, content: ComposableLambda) {
    val node = emit(UiNode(style).set("onClick", onClick).set("enabled", enabled)) { content.runStep(this, 0) }
    node.set("text", node.children.flatMap { it.labels() }.joinToString(" ")).children.clear()
}

object Dialog {
    /** A text button; set bit 2 of [defaults] leaves it enabled. */
    @JvmStatic
    fun textButton(onClick: Callback, modifier: UiModifier?, enabled: Boolean, shape: Any?, colors: Any?, padding: Any?, content: ComposableLambda, composer: Composer, changed: Int, defaults: Int) =
        composer.contentButton("textButton", onClick, enabled || defaults and 4 != 0, content)
}

object IconButtons {
    @JvmStatic
    fun iconButton(onClick: Callback, modifier: UiModifier?, enabled: Boolean, colors: Any?, interaction: Any?, content: ComposableLambda, composer: Composer, changed: Int, defaults: Int) =
        composer.contentButton("iconButton", onClick, enabled || defaults and 4 != 0, content)
}

object AlertDialogs {
    /** A dialog of [title], [text] and its buttons, laid out by ThemedContainer. */
    @JvmStatic
    fun alertDialog(onDismiss: Callback, confirmButton: ComposableLambda, dismissButton: BinaryFunction?, title: BinaryFunction?, text: BinaryFunction?, composer: Composer) {
        val theme = composer.consume(AppStateKey.local) as AppState
        val content = ThemedContainer(title, text, RoundedCorner.shape(28f), theme.backgroundColor, ColorPalette.defaultColor, ColorPalette.defaultColor, theme.onSurfaceVariant, dismissButton, confirmButton)
        Dialogs.dialog(onDismiss, DialogSettings(0), ComposableLambdas.composableLambda(-1, content, composer), composer, 0)
    }
}

object DialogContent {
    @JvmStatic
    fun layout(buttons: ComposableLambda, modifier: UiModifier?, title: BinaryFunction?, text: BinaryFunction?, shape: CornerShape, containerColor: Long,
               buttonColor: Long, iconColor: Long, titleColor: Long, textColor: Long, composer: Composer, changed: Int) {
        title?.runStep(composer, 0)
        text?.runStep(composer, 0)
        composer.emit(UiNode("row")) { buttons.compose(composer) }
    }
}

/** The dialog's button row: the dismiss button, then the confirm button. */
class DialogButtons(private val dismiss: BinaryFunction?, private val confirm: ComposableLambda, kind: Int) : BinaryFunction {
    override fun runStep(first: Any?, second: Any?): Any? {
        dismiss?.runStep(first, 0)
        return confirm.runStep(first, 0)
    }
}

object ColorTokens {
    @JvmField val primary = "primary"
}

/**
 * Every token gives the app state's primary color here, where Material 3 maps each token to its
 * own color of the scheme.
 */
object ColorSchemes {
    @JvmStatic
    fun fromToken(token: String, composer: Composer): Long = (composer.consume(AppStateKey.local) as AppState).primary
}

class RowPolicy(arrangement: SpacedArrangement, alignment: Alignment) : MeasurePolicy("row")

object RowPolicies {
    @JvmStatic
    fun measurePolicy(arrangement: SpacedArrangement, alignment: Alignment, composer: Composer, changed: Int) = RowPolicy(arrangement, alignment)
}

object Arrangements {
    @JvmField val start = SpacedArrangement(0f, null)
    @JvmField val top = SpacedArrangement(0f, null)
}

class WeightElement(weight: Float, fill: Boolean) : UiModifier

class TextAlignment(value: Int)

/** The receivers that a card and a flow row hand to their content. */
object ColumnScope
object RowScope
object FlowRowScope

/**
 * Both arrangements, maxItems and maxLines are ignored and all items go into one row, where
 * Compose's FlowRow wraps them onto further lines.
 */
object FlowRows {
    @JvmStatic
    fun flowRow(modifier: UiModifier?, horizontal: SpacedArrangement, vertical: SpacedArrangement, alignment: Any?, maxItems: Int, maxLines: Int, content: ComposableLambda, composer: Composer, changed: Int) {
        composer.emit(UiNode("row")) { content.invoke(FlowRowScope, composer, 0) }
    }
}

object Boxes {
    @JvmStatic
    fun box(modifier: UiModifier, composer: Composer, changed: Int) {
        composer.emit(UiNode("box").set("modifier", modifier))
    }
}

class SpanStyle(
    color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: Any?, synthesis: Any?, fontFamily: Any?, features: String?,
    letterSpacing: Long, baselineShift: Any?, transform: Any?, locales: Any?, background: Long, decoration: Any?, shadow: Any?, defaults: Int,
)

/** A style over [start] until [end]; the text is shown unstyled. */
class StyleRange(style: SpanStyle, start: Int, end: Int, defaults: Int)

class StyledText(val text: String, val spans: List<StyleRange>)

class StyledTextBuilder {
    @JvmField val text = StringBuilder()
    @JvmField val styleStack = ArrayList<StyleRange>()
    @JvmField val spanStyles = ArrayList<StyleRange>()

    /** Closes the styles pushed from [index] on. */
    fun pop(index: Int) {
        while (styleStack.size > index) styleStack.removeAt(styleStack.size - 1)
    }

    fun toStyledText() = StyledText(text.toString(), spanStyles.toList())
}

/** A layout block's measuring, as far as it is called; the stand-in itself doesn't measure. */
class LayoutConstraints(@JvmField val value: Long)
class PlacedItem(@JvmField val width: Int, @JvmField val height: Int)
fun interface MeasurableItem {
    fun measure(constraints: Long): PlacedItem
}
class LayoutResult
/**
 * The result holds neither the size nor the placement block, unlike Compose's layout, whose result
 * reports width and height and places the children.
 */
class LayoutScope {
    fun layout(width: Int, height: Int, alignmentLines: Map<*, *>, rulers: Any?, placement: Any?) = LayoutResult()
}
object LayoutDefaults {
    @JvmField val emptyAlignmentLines: Map<Any, Int> = emptyMap()
}
class PlacementLambda(kind: Int)
class PlacementBlock(item: PlacedItem, kind: Int)

/** A text range as a saver keeps it: its two ends, saved in a [Range] scope. */
interface Range
class Bounds(val start: Int, val end: Int)
object IntArrays {
    @JvmStatic
    fun toArray(values: Array<Any?>): List<Any?> = values.toMutableList()
}
