package unnamed

suspend fun PointerHandlerScope.dragStateAfter(timeMs: Long, drag: DragState): PressResult {
    val consumed = withTimeoutOrNull(timeMs) {
        awaitDragSlop(drag)
    }
    // The offset counts as specified unless it equals the packed "unspecified" value
    if (consumed != null && (drag.offset and 0x7fffffff7fffffffL) != Sizes.UNSPECIFIED) {
        return PressResult.Drag
    } else {
        // On timeout or an unspecified offset, the last event's first change decides between Up
        // and Cancel.
        val change: PointerChange = node.owner.lastEvent.changes.first()
        if (changedToUp(change)) {
            change.consume()
            return PressResult.Up
        }
    }
    return PressResult.Cancel
}

suspend fun PointerHandlerScope.waitForTarget(start: PointerChange): PointerChange {
    // Presses less than 40 ms after the start are skipped
    val targetUptime = start.uptimeMillis + 40L
    var change: PointerChange
    do {
        change = awaitDown()
    } while (change.uptimeMillis < targetUptime)
    return change
}
