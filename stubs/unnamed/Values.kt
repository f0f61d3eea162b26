// Stand-in for the UI toolkit's plain values: modifiers, alignments, arrangements, layout policies,
// shapes, colours, typography and vector images. They are recorded, not measured or drawn.
package unnamed

import android.graphics.Bitmap

/** A chain of modifier elements. */
interface UiModifier {
    val elements: List<Any> get() = listOf(this)

    fun then(other: UiModifier): UiModifier = Chain(elements + other.elements)
}

private class Chain(override val elements: List<Any>) : UiModifier

/** One modifier element, named by what it does; nothing applies it here. */
class ModifierElement(name: String, vararg args: Any?) : UiModifier

/** The empty modifier. */
class EmptyModifier private constructor() : UiModifier {
    override val elements: List<Any> get() = emptyList()

    companion object {
        @JvmField val instance = EmptyModifier()
    }
}

class FillElement(fraction: Float, width: Boolean, height: Boolean) : UiModifier

class BorderElement(width: Float, color: SolidColor, shape: CornerShape) : UiModifier

class TouchTargetElement : UiModifier

object Paddings {
    @JvmStatic
    fun padding(modifier: UiModifier, all: Float) = modifier.then(ModifierElement("padding", all))

    @JvmStatic
    fun padding(modifier: UiModifier, insets: PaddingInsets) = modifier.then(ModifierElement("padding", insets.start, insets.top, insets.end, insets.bottom))

    @JvmStatic
    fun paddingSymmetric(modifier: UiModifier, horizontal: Float, vertical: Float) = modifier.then(ModifierElement("padding", horizontal, vertical))

    /** Set bit 0 of [defaults] leaves the horizontal padding at 0, bit 1 the vertical. */
    @JvmStatic
    fun paddingSymmetric(modifier: UiModifier, horizontal: Float, vertical: Float, defaults: Int) =
        paddingSymmetric(modifier, if (defaults and 1 != 0) 0f else horizontal, if (defaults and 2 != 0) 0f else vertical)

    /** Start, top and end padding; set bits of [defaults] leave a side at 0. */
    @JvmStatic
    fun paddingWithDefaults(modifier: UiModifier, start: Float, top: Float, end: Float, defaults: Int): UiModifier =
        modifier.then(ModifierElement("padding", if (defaults and 1 != 0) 0f else start, if (defaults and 2 != 0) 0f else top, if (defaults and 4 != 0) 0f else end))
}

object ClipModifiers {
    @JvmStatic
    fun clip(modifier: UiModifier, shape: CornerShape) = modifier.then(ModifierElement("clip", shape))
}

object DimensKt {
    @JvmField val fillMaxSize: UiModifier = FillElement(1f, true, true)
    @JvmField val fillMaxWidth = FillElement(1f, true, false)

    @JvmStatic
    fun size(modifier: UiModifier, width: Float, height: Float) = modifier.then(ModifierElement("size", width, height))

    @JvmStatic
    fun squareSize(modifier: UiModifier, size: Float) = modifier.then(ModifierElement("size", size, size))

    @JvmStatic
    fun height(modifier: UiModifier, height: Float) = modifier.then(ModifierElement("height", height))

    @JvmStatic
    fun width(width: Float): UiModifier = ModifierElement("width", width)

    @JvmStatic
    fun height(height: Float): UiModifier = ModifierElement("height", height)

    /** The size of the box that [scope] lays out. */
    @JvmStatic
    fun fillIn(modifier: UiModifier, scope: BoxScope) = modifier.then(ModifierElement("matchParentSize"))
}

object BorderModifiers {
    @JvmStatic
    fun background(modifier: UiModifier, color: Long, shape: CornerShape) = modifier.then(ModifierElement("background", color, shape))

    @JvmStatic
    fun border(modifier: UiModifier, color: Long, shape: CornerShape) = modifier.then(BorderElement(1f, SolidColor(color), shape))

    @JvmStatic
    fun <T> mutableStateOf(value: T) = MutableValue(value)
}

/**
 * Holds no scroll position in this stub; Compose's ScrollState tracks the current offset and its
 * maximum.
 */
class ScrollState

object Scrolling {
    @JvmStatic
    fun rememberScrollState(composer: Composer) = composer.remember { ScrollState() }

    @JvmStatic
    fun verticalScroll(modifier: UiModifier, state: ScrollState) = modifier.then(ModifierElement("verticalScroll", state))
}

/**
 * Both biases are dropped here, so every alignment looks alike. Compose's BiasAlignment keeps
 * them, with -1 at start or top and 1 at end or bottom.
 */
open class Alignment(horizontal: Float, vertical: Float)

class HorizontalAlignment(horizontal: Float) : Alignment(horizontal, 0f)

object Alignments {
    @JvmField val boxAlignment = Alignment(-1f, -1f)
    @JvmField val labelAlignment = Alignment(-1f, 1f)
    @JvmField val checkboxAlignment = Alignment(1f, -1f)
    @JvmField val columnAlignment = HorizontalAlignment(-1f)
    @JvmField val center = Alignment(0f, 0f)
    @JvmField val centerHorizontally = HorizontalAlignment(0f)
    @JvmField val top = Alignment(0f, -1f)
    @JvmField val centerVertically = Alignment(0f, 0f)
}

object BoxScope {
    @JvmStatic
    fun align(alignment: Alignment): UiModifier = ModifierElement("align", alignment)
}

/** Spacing between children, placed by [alignment]. */
class SpacedArrangement(space: Float, alignment: Any?)

/** How a layout node places its children: as a column, a row or a box. */
open class MeasurePolicy(val kind: String)

class ColumnPolicy(arrangement: SpacedArrangement, alignment: Alignment) : MeasurePolicy("column")

object BoxPolicies {
    @JvmStatic
    fun boxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean) = MeasurePolicy("box")
}

object ColumnPolicies {
    @JvmStatic
    fun measurePolicy(arrangement: SpacedArrangement, alignment: Alignment, composer: Composer, changed: Int) = ColumnPolicy(arrangement, alignment)
}

/**
 * The radius is dropped, so a rounded shape and the rectangle look alike here. Compose's
 * RoundedCornerShape keeps its corner sizes.
 */
open class CornerShape(radius: Float)

object Shapes {
    @JvmField val rectangle = CornerShape(0f)
}

object RoundedCorner {
    @JvmStatic
    fun shape(radius: Float) = CornerShape(radius)
}

/** ARGB colours packed in a long, as the toolkit passes them. */
class SolidColor(@JvmField val color: Long)

object ColorPalette {
    @JvmField val defaultColor = 0xFF1B1B1FL
    @JvmField val contrastColor = 0xFFFFFFFFL
    @JvmField val accent = 0xFFB3261EL
    @JvmField val onBackground = 0xFF1B1B1FL
    @JvmField val tint = 0xFF2E7D32L
    @JvmField val muted = 0xFF77777FL
    @JvmField val borderColor = 0xFFC4C6D0L

    @JvmStatic
    fun withAlpha(alpha: Float, color: Long): Long = (color and 0xFFFFFFL) or ((alpha * 255).toLong() shl 24)
}

/** The theme's colours. */
class AppState(@JvmField val borderColor: Long, @JvmField val backgroundColor: Long) {
    @JvmField val primary = 0xFF3F51B5L
    @JvmField val onSurfaceVariant = 0xFF46464FL
}

object AppStateKey {
    @JvmField val local = LocalKey(AppState(0xFFC4C6D0L, 0xFFF3F3F7L))
}

class FontWeight(val weight: Int) {
    companion object {
        @JvmField val labelWeight = FontWeight(600)
        @JvmField val medium = FontWeight(500)
        @JvmField val bold = FontWeight(700)
    }
}

/**
 * Only the size is kept; the weight is dropped. Compose's TextStyle also carries line height,
 * letter spacing and more.
 */
class TextStyle(val size: Float, weight: FontWeight?)

class Typography(@JvmField val labelStyle: TextStyle) {
    @JvmField val titleMedium = TextStyle(16f, FontWeight.medium)
    @JvmField val bodyMedium = TextStyle(14f, null)
    @JvmField val bodySmall = TextStyle(12f, null)
    @JvmField val labelMedium = TextStyle(12f, FontWeight.medium)
}

object TypographyLocal {
    @JvmField val local = LocalKey(Typography(TextStyle(12f, FontWeight.labelWeight)))
}

class ContentScale(name: String)

object ContentScales {
    @JvmField val defaultScale = ContentScale("crop")
}

class BitmapImage(val bitmap: Bitmap)

/** A vector image, known by its name; its paths are not drawn. */
class ImageVector(val name: String)

object ImageVectorDefaults {
    @JvmField val defaultFill = 0
}

class VectorBuilder(val name: String, width: Float, height: Float, viewportWidth: Float, viewportHeight: Float, tint: Long, blendMode: Int, autoMirror: Boolean, defaults: Int) {
    fun build() = ImageVector(name)

    companion object {
        @JvmStatic
        fun addPath(builder: VectorBuilder, nodes: List<String>, fill: SolidColor) = builder
    }
}

/** Records path commands as text, e.g. "M 20 4". */
class PathBuilder(kind: Int) {
    @JvmField val nodes = ArrayList<String>()

    private fun add(command: String, vararg values: Float) = apply { nodes += (listOf(command) + values.map { it.toString() }).joinToString(" ") }

    fun moveTo(x: Float, y: Float) = add("M", x, y)
    fun lineTo(x: Float, y: Float) = add("L", x, y)
    fun lineToRelative(x: Float, y: Float) = add("l", x, y)
    fun horizontalLineToRelative(x: Float) = add("h", x)
    fun verticalLineTo(y: Float) = add("V", y)
    fun verticalLineToRelative(y: Float) = add("v", y)
    fun curveToRelative(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) = add("c", x1, y1, x2, y2, x3, y3)
    fun curveTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) = add("C", x1, y1, x2, y2, x3, y3)
    fun reflectiveCurveTo(x2: Float, y2: Float, x3: Float, y3: Float) = add("S", x2, y2, x3, y3)
    fun reflectiveCurveToRelative(x2: Float, y2: Float, x3: Float, y3: Float) = add("s", x2, y2, x3, y3)
    fun horizontalLineTo(x: Float) = add("H", x)
    fun close() = add("Z")
}
