// Stand-in for the UI runtime's modifier-node internals: node kinds, delegation, layout nodes, their owner and focus invalidations.
package unnamed

// The kinds a node or element can have; KeyEventInterceptor is the key-input kind.
interface LayoutModifierNode
interface DrawNode
interface SemanticsNode
interface PointerInputNode
interface LocalsNode
interface ParentDataNode
interface PositionAwareNode
interface LayoutAwareNode
interface GlobalPositionNode
interface FocusTargetNode
interface FocusEventNode
interface RotaryInputNode
interface LocalConsumerNode
interface TraversableNode
interface BringIntoViewNode
interface PlacementAwareNode
interface LayoutModifier
interface DrawModifier
interface SemanticsModifier
interface ParentDataModifier

interface DetachableNode {
    fun onReset()
}

abstract class FocusPropertiesNode(@JvmField val element: UiModifier) : BaseView()

/** A node that also works through a chain of delegates; [selfKindSet] are the kinds it handles itself. */
open class DelegatingNode : BaseView() {
    @JvmField var selfKindSet = 0
    @JvmField var delegate: BaseView? = null
}

/** Node kind sets per node class. */
class ClassIntMap {
    private val keys = ArrayList<Class<*>>()
    @JvmField var values = IntArray(0)

    fun indexOf(key: Class<*>) = keys.indexOf(key)

    fun put(value: Int, key: Class<*>) {
        val index = indexOf(key)
        if (index >= 0) values[index] = value else { keys += key; values = values.copyOf(keys.size); values[keys.size - 1] = value }
    }
}

object ClassIntMaps {
    @JvmField val empty = ClassIntMap()
}

/** Draws a node's content; [invalidateLayer] asks for it to be drawn again. */
class NodeCoordinator {
    var layerInvalidations = 0
        private set

    fun invalidateLayer() {
        layerInvalidations++
    }
}

open class MeasurePass {
    @JvmField var parentDataDirty = false
}

class LookaheadPass : MeasurePass()

class LayoutDelegate(@JvmField val lookaheadPass: LookaheadPass?) {
    @JvmField val measurePass = MeasurePass()
}

class LayoutNode(@JvmField val owner: OwnerView?, @JvmField val layoutDelegate: LayoutDelegate) {
    @JvmField var positionAwareCount = 0
    @JvmField var positionCallbackPending = false
    @JvmField var semanticsInvalidated = false
    private var measurePending = false
    private var layoutPending = false

    fun setPositionAwareCount(count: Int) {
        positionAwareCount = count
    }

    fun isMeasurePending() = measurePending

    fun isLayoutPending() = layoutPending

    fun invalidateMeasurements() {
        measurePending = true
        owner?.scheduleMeasureAndLayout(this)
    }

    /** Lays the node out again, so its on-positioned callbacks run again. */
    fun invalidateOnPositioned(force: Boolean) {
        layoutPending = true
        owner?.scheduleMeasureAndLayout(this)
    }
}

class NodeVector : ArrayList<LayoutNode>()

class PositionDispatcher {
    /** Layout nodes whose global-position callbacks are due. */
    @JvmField val pending = NodeVector()
}

class MeasureDelegate {
    @JvmField val positionDispatcher = PositionDispatcher()
}

class FocusInvalidations {
    @JvmField val eventNodes = LinkedHashSet<FocusEventNode>()
    var scheduled = 0
        private set

    fun schedule() {
        scheduled++
    }
}

class FocusOwner {
    @JvmField val invalidations = FocusInvalidations()
}

/** The view that owns a tree of layout nodes and runs their measure and layout passes. */
class OwnerView {
    @JvmField val measureDelegate = MeasureDelegate()
    val focusOwner = FocusOwner()

    /** Nodes a measure-and-layout pass was asked for, null for the whole tree. */
    val scheduled = ArrayList<LayoutNode?>()

    fun scheduleMeasureAndLayout(node: LayoutNode?) {
        scheduled += node
    }
}

object LayoutOwners {
    @JvmStatic
    fun requireOwner(node: LayoutNode) = node.owner ?: throw IllegalStateException("LayoutNode is not attached to an owner")
}

object NodeRequirements {
    @JvmStatic
    fun requireLayoutNode(node: Any) = (node as BaseView).layoutNode ?: throw IllegalStateException("Node is not in a layout node")

    @JvmStatic
    fun requireOwner(node: Any) = LayoutOwners.requireOwner(requireLayoutNode(node))

    /** The coordinator that draws [node] for [kind]. */
    @JvmStatic
    fun requireCoordinator(node: BaseView, kind: Int) = node.coordinator ?: throw IllegalStateException("Node has no coordinator for kind $kind")
}

object LayoutInvalidation {
    @JvmStatic
    fun invalidateMeasurement(node: LayoutModifierNode) = NodeRequirements.requireLayoutNode(node).invalidateMeasurements()
}

/**
 * With no attached check, a node without a coordinator throws here, while Compose's invalidateDraw
 * does nothing for a detached node.
 */
object DrawInvalidation {
    @JvmStatic
    fun invalidateDraw(node: DrawNode) = NodeRequirements.requireCoordinator(node as BaseView, 4).invalidateLayer()
}
