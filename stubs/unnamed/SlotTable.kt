// Stand-in for the UI runtime's slot-table internals: group anchors, runtime errors and the operations applied to the table.
package unnamed

/** A position in the groups array; a negative one is relative to the group index it is searched from. */
class GroupAnchor(@JvmField var location: Int)

object ComposerErrors {
    @JvmStatic
    fun runtimeError(message: String): Nothing = throw IllegalStateException("Compose runtime internal error: $message")

    /** Follows a call that never returns, as compiled code marks it. */
    @JvmStatic
    fun unreachable(): Nothing = throw IllegalStateException("unreachable")
}

/** One kind of change to the slot table, taking [ints] int and [objects] object arguments. */
abstract class Operation(ints: Int, objects: Int, kind: Int) {
    /**
     * The ints, objects and kind arguments are dropped here; the runtime's operation keeps its int
     * and object counts.
     */
    abstract fun applyOp(args: Args, frame: Frame, outputs: Sink, state: OperationState, extras: OperationExtras)
}

/** An operation's arguments: ints by [get], objects by [getNode]. */
class Args(private val ints: IntArray, private val objects: Array<Any?>) {
    fun get(index: Int): Any? = ints[index]

    fun getNode(index: Int): Any? = objects[index]
}

class Frame

class OperationExtras

fun interface Sink {
    fun accept(value: Any?)
}

/** What operations write to. */
class OperationItem

class Entry(@JvmField val value: OperationItem)

class Registry(private val entries: Map<RecomposeScope, Entry>) {
    fun find(scope: RecomposeScope): Entry? = entries[scope]
}

/** The item being written; a scope with a registered entry sets it aside in [pending] for the entry's own. */
class OperationState(@JvmField var registry: Registry?, @JvmField var current: OperationItem?) {
    /** The items set aside, most recent last. */
    @JvmField var pending: ArrayList<OperationItem>? = null
}
