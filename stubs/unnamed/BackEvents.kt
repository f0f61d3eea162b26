// Stand-in for the back-gesture dispatcher internals: inputs, handlers and the core they share.
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** A source of back gestures; it is told whether any handler could take them. */
open class EventInput {
    var dispatcher: ScanUploader? = null
    var hasHandlers = false
}

/** An input registered for one priority, 0 or 1. */
open class PriorityEventInput : EventInput()

abstract class EventHandler {
    var dispatcher: ScanUploader? = null

    abstract fun onStarted(event: GestureEvent)
}

class GestureEvent(progress: Float)

class GestureStarted(val event: GestureEvent)

class DispatcherCore {
    val handlers = ArrayDeque<EventHandler>()
    private val inputs = ArrayList<EventInput>()

    /** 0 while no gesture runs. */
    var activePriority = 0
    var activeHandler: EventHandler? = null
    var activeInput: EventInput? = null
    val state = MutableStateFlow<GestureStarted?>(null)

    fun addInput(dispatcher: ScanUploader, input: EventInput, priority: Int) {
        input.dispatcher = dispatcher
        inputs.add(input)
        input.hasHandlers = handlers.isNotEmpty()
    }

    /** Handlers carry no priority here, so any priority finds the newest handler. */
    fun findHandler(priority: Int): EventHandler? = handlers.firstOrNull()

    fun refresh() {
        for (input in inputs) input.hasHandlers = handlers.isNotEmpty()
    }
}
