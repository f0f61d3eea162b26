// Stand-in for the UI runtime's pointer-input scope: awaits downs, slop moves and ups from the owner's event stream.
package unnamed

import kotlin.math.hypot
import kotlinx.coroutines.channels.Channel

class PointerChange(
    val uptimeMillis: Long,
    val pressed: Boolean,
    val previousPressed: Boolean,
    val x: Float = 0f,
    val y: Float = 0f,
) {
    var isConsumed = false
        private set

    fun consume() {
        isConsumed = true
    }
}

class PointerEvent(val changes: List<PointerChange>)

/** Takes the events the platform sends and remembers the last one handed out. */
class PointerOwner(var lastEvent: PointerEvent) {
    val events = Channel<PointerEvent>(Channel.UNLIMITED)
}

class PointerNode(val owner: PointerOwner)

class DragState(val touchSlop: Float) {
    /** The move past the slop, x in the high and y in the low 32 bits; (NaN, NaN) until a drag starts. */
    var offset = Sizes.UNSPECIFIED
}

enum class PressResult { Drag, Up, Cancel }

class PointerHandlerScope(val node: PointerNode) {
    suspend fun awaitPointerEvent(): PointerEvent = node.owner.events.receive().also { node.owner.lastEvent = it }

    suspend fun <T> withTimeoutOrNull(timeMillis: Long, block: suspend PointerHandlerScope.() -> T): T? =
        kotlinx.coroutines.withTimeoutOrNull(timeMillis) { block() }

    fun changedToUp(change: PointerChange) = !change.isConsumed && change.previousPressed && !change.pressed

    suspend fun awaitDown(): PointerChange {
        while (true) {
            val change = awaitPointerEvent().changes.first()
            if (!change.isConsumed && change.pressed && !change.previousPressed) return change
        }
    }

    /**
     * Waits until the pointer moves farther than the slop from where the last event left it, then
     * stores the move in [drag] and consumes it. Null when the pointer lifts or another consumer took the move.
     */
    suspend fun awaitDragSlop(drag: DragState): PointerChange? {
        val start = node.owner.lastEvent.changes.first()
        while (true) {
            // Only the first change of each event is read. The runtime's slop detection follows
            // the down pointer by its id, and when that pointer lifts it moves on to another
            // pressed pointer.
            val change = awaitPointerEvent().changes.first()
            if (!change.pressed || change.isConsumed) return null
            val dx = change.x - start.x
            val dy = change.y - start.y
            if (hypot(dx, dy) > drag.touchSlop) {
                drag.offset = (dx.toRawBits().toLong() shl 32) or (dy.toRawBits().toLong() and 0xffffffffL)
                change.consume()
                return change
            }
        }
    }
}
