// Stand-in for UI toolkit internals: arc-length table, key input node, transition clock, overlay, content capture, span search, resource guard.
package unnamed

import android.content.res.Resources
import android.view.KeyEvent
import java.util.concurrent.atomic.AtomicInteger

object ArcLengthTable {
    /** Cumulative arc length at each degree of a quarter turn; index 0 stays 0. */
    @JvmField
    val values = FloatArray(91)
}

class CounterState(limit: Int) {
    @JvmField
    val current = AtomicInteger()

    @JvmField
    val limit = AtomicInteger(limit)
}

class EventType

class StructureCompat

object HashUtil {
    /** Adds the hash of [value] to [hash], then multiplies by [multiplier]. */
    @JvmStatic
    fun hashCombine(hash: Int, multiplier: Int, value: Long) = (hash + value.hashCode()) * multiplier
}

/** Resources already checked by the guard. */
class CheckedResources(base: Resources) : Resources(base.assets, base.displayMetrics, base.configuration)

object ResourceIds {
    const val ITEM_PLACEHOLDER = 0x7f0a0001
}

class DrawContext

class ZoomLevel

class OverlayList

class ViewRect

interface Projection {
    fun apply()
}

abstract class Overlay(first: Int, second: Int, mask: Int) {
    abstract fun draw(canvas: DrawContext, zoom: ZoomLevel, projection: Projection, list: OverlayList, rect: ViewRect)
}

/** A node of the UI tree: its kinds (0 until computed), next delegate, attach state, layout node and coordinator. */
abstract class BaseView {
    @JvmField var kindSet = 0
    @JvmField var next: BaseView? = null
    @JvmField var attached = false
    @JvmField var layoutNode: LayoutNode? = null
    @JvmField var coordinator: NodeCoordinator? = null

    open fun shouldAutoInvalidate() = true
}

/** Takes key events after (onKeyEvent) and before (onPreviewKeyEvent) focused children; true consumes one. */
interface KeyEventInterceptor {
    fun onKeyEvent(event: KeyEvent): Boolean
    fun onPreviewKeyEvent(event: KeyEvent): Boolean
}

class KeyEventWrapper(val nativeKeyEvent: KeyEvent)

class LongState(initial: Long) {
    var longValue = initial
}

class TransitionState {
    @JvmField
    val runningState = MutableValue(false)
}

/** A transition of [durationNanos]; each frame moves it to its play time, and it stops running at the end. */
class TransitionModel(private val durationNanos: Long) {
    var isSeeking = false

    @JvmField
    val startTimeNanos = LongState(Long.MIN_VALUE)

    @JvmField
    val playTimeNanos = LongState(0)

    @JvmField
    val transitionState = TransitionState()

    var fraction = 0f
        private set

    /** [toEnd] finishes at once (animations off). */
    fun onFrame(playTime: Long, toEnd: Boolean) {
        fraction = if (toEnd || playTime >= durationNanos) 1f else playTime.toFloat() / durationNanos
        if (fraction == 1f) transitionState.runningState.value = false
    }
}

interface DataSource

class Placement

class SpanResult(decided: Boolean, @JvmField val found: Boolean)

/** Two ints packed in a long: the first in the high 32 bits, the second in the low. */
class Window(@JvmField val value: Long) {
    companion object {
        @JvmStatic
        fun pack(first: Int, second: Int) = (first.toLong() shl 32) or (second.toLong() and 0xffffffffL)
    }
}

object Units {
    /** The x, in px, of a packed offset. */
    @JvmStatic
    fun toPx(offset: Long) = (offset shr 32).toInt()
}

interface Source

class IndexedItem

class ProvidedItem

interface Measurer
