// Stand-in for the UI runtime's composer: it runs composable code and records what it emits as a
// tree of nodes. Groups give remembered slots a stable position between compositions; every state
// change composes the whole tree again.
package unnamed

import android.os.Handler
import android.os.Looper

/** One recorded element: its kind, its properties and the nodes it contains. */
class UiNode(@JvmField var kind: String) {
    @JvmField val children = ArrayList<UiNode>()
    @JvmField val props = HashMap<String, Any?>()

    fun set(name: String, value: Any?) = apply { props[name] = value }

    /** The texts of this node and its descendants, in order, for a quick look at a screen. */
    fun texts(): List<String> = listOfNotNull(props["text"] as? String) + children.flatMap { it.texts() }
}

/** A restartable group of the last composition: [block] composes it again. */
class RecomposeScope {
    @JvmField var block: BinaryFunction? = null
}

class EmptyMarker

object ComposerDefaults {
    /** What rememberedValue answers for a slot that holds nothing yet. */
    @JvmField val empty = EmptyMarker()
}

/** A value the composer forgets with its slot, e.g. a coroutine scope that is then cancelled. */
fun interface Forgettable {
    fun forget()
}

class Composer(private var locals: LocalMap) {
    private class Frame(val path: String, val isNode: Boolean) {
        var slot = 0
        val keys = HashMap<Int, Int>()
    }

    /**
     * Never set to false here, so it stays true while composing again, where Compose sets it false
     * outside newly inserted groups.
     */
    @JvmField var inserting = true
    @JvmField var compoundKeyHash = 0L
    @JvmField var root = UiNode("root")

    private val slots = HashMap<String, Any?>()
    /** What changed checks saw last; unlike remembered values they are never forgotten. */
    private val checks = HashMap<String, Any?>()
    private val used = HashSet<String>()
    private val frames = ArrayList<Frame>()
    private val parents = ArrayList<UiNode>()
    private var lastSlot = ""
    private val handler = Handler(Looper.getMainLooper())
    private var pending = false
    private var content: ((Composer) -> Unit)? = null

    /** Called after each composition with the new tree. */
    var onComposed: ((UiNode) -> Unit)? = null

    /** Composes [content] now and again after every state change. */
    fun setContent(content: (Composer) -> Unit) {
        this.content = content
        active += this
        compose()
    }

    fun dispose() {
        active -= this
        content = null
        slots.values.forEach { (it as? Forgettable)?.forget() }
        slots.clear()
    }

    private fun compose() {
        pending = false
        val body = content ?: return
        root = UiNode("root")
        parents.clear(); parents += root
        frames.clear(); frames += Frame("", false)
        used.clear()
        body(this)
        (slots.keys - used).forEach { (slots.remove(it) as? Forgettable)?.forget() }
        checks.keys.retainAll(used)
        onComposed?.invoke(root)
    }

    private fun invalidate() {
        if (!pending && content != null) {
            pending = true
            handler.post { compose() }
        }
    }

    private fun startGroup(key: Int, isNode: Boolean) {
        val parent = frames.last()
        val n = parent.keys.getOrDefault(key, 0)
        parent.keys[key] = n + 1
        frames += Frame("${parent.path}/$key.$n", isNode)
        compoundKeyHash = frames.last().path.hashCode().toLong()
    }

    fun startRestartGroup(key: Int) = startGroup(key, false)

    fun startReplaceGroup(key: Int) = startGroup(key, false)

    fun startReusableNode() = startGroup(NODE, true)

    fun startNode() = startGroup(NODE, true)

    /**
     * Returns a new scope each time, and nothing runs it; Compose returns null when the group read
     * no state, and otherwise reruns the scope's block to recompose only that group.
     */
    fun endRestartGroup(): RecomposeScope {
        end(false)
        return RecomposeScope()
    }

    /** Ends the innermost group; a node group also closes the node it created. */
    fun end(isNode: Boolean) {
        if (frames.removeAt(frames.size - 1).isNode && parents.size > 1) parents.removeAt(parents.size - 1)
        compoundKeyHash = frames.last().path.hashCode().toLong()
    }

    /**
     * Always true, so no body is ever skipped, while Compose skips a group whose parameters did
     * not change.
     */
    fun shouldExecute(parametersChanged: Int, anyChanged: Boolean) = true

    fun skipToGroupEnd() {}

    fun createNode(factory: NodeFactory) {
        val node = factory.create()
        parents.last().children += node
        parents += node
    }

    fun useNode() {}

    /** The node that setters and updates of the current node group apply to. */
    val currentNode: UiNode get() = parents.last()

    /** Adds a finished leaf, e.g. a text or a button, to the current node. */
    fun emit(node: UiNode): UiNode {
        parents.last().children += node
        return node
    }

    /** Adds a node and composes [content] inside it. */
    fun emit(node: UiNode, content: () -> Unit): UiNode {
        parents.last().children += node
        parents += node
        content()
        parents.removeAt(parents.size - 1)
        return node
    }

    private fun nextSlot(): String {
        val frame = frames.last()
        lastSlot = "${frame.path}#${frame.slot++}"
        used += lastSlot
        return lastSlot
    }

    fun rememberedValue(): Any? {
        val key = nextSlot()
        return if (slots.containsKey(key)) slots[key] else ComposerDefaults.empty
    }

    fun updateRememberedValue(value: Any?) {
        (slots.put(lastSlot, value) as? Forgettable)?.takeIf { it !== value }?.forget()
    }

    /** Keeps [value] in the next slot and tells whether it differs from the last composition's. */
    fun changed(value: Any?): Boolean {
        val key = nextSlot()
        val had = checks.containsKey(key)
        return (checks.put(key, value) != value || !had)
    }

    fun changedInstance(value: Any?): Boolean {
        val key = nextSlot()
        val had = checks.containsKey(key)
        return (checks.put(key, value) !== value || !had)
    }

    fun changedInt(value: Int) = changed(value)

    fun changedBoolean(value: Boolean) = changed(value)

    fun consume(key: LocalKey): Any? = locals.get(key)

    /** Composes [content] with [value] provided to what it consumes. */
    fun provide(value: ProvidedValue, content: () -> Unit) {
        val outer = locals
        locals = outer.with(value.key, value.value)
        try { content() } finally { locals = outer }
    }

    fun currentCompositionLocalMap(): LocalMap = locals

    /** Remembers the value that [init] makes, in the next slot. */
    fun <T> remember(init: () -> T): T {
        val old = rememberedValue()
        if (old !== ComposerDefaults.empty) {
            @Suppress("UNCHECKED_CAST")
            return old as T
        }
        return init().also { updateRememberedValue(it) }
    }

    companion object {
        private const val NODE = 125
        private val active = LinkedHashSet<Composer>()

        /** A state changed: every live composition composes again on the main thread. */
        fun invalidateAll() = active.toList().forEach { it.invalidate() }
    }
}

/** What a composition-local key resolves to; keys without a value give their default. */
class LocalMap(private val values: Map<LocalKey, Any?>) {
    fun with(key: LocalKey, value: Any?) = LocalMap(values + (key to value))

    fun get(key: LocalKey): Any? = if (values.containsKey(key)) values[key] else key.default
}

class LocalKey(@JvmField val default: Any?) {
    /** This key with [value], for a provider. */
    fun build(value: Any?) = ProvidedValue(this, value)
}

class ProvidedValue(@JvmField val key: LocalKey, @JvmField val value: Any?)

fun interface NodeFactory {
    fun create(): UiNode
}

/** Sets one property of the current node. */
fun interface NodeSetter {
    fun apply(node: UiNode, value: Any?)
}

fun interface NodeUpdate {
    fun apply(node: UiNode)
}

object Updater {
    /**
     * Applies the setter every time and takes no slot; Compose's Updater.set remembers the value
     * and applies it only when inserting or when the value changed.
     */
    @JvmStatic
    fun set(setter: NodeSetter, composer: Composer, value: Any?) = setter.apply(composer.currentNode, value)

    @JvmStatic
    fun update(composer: Composer, update: NodeUpdate) = update.apply(composer.currentNode)
}

/**
 * Returns the modifier as given, while Compose expands composed modifiers here with the composer.
 */
object ModifierMaterializer {
    /** The modifier as the node keeps it; composed modifiers need no further step here. */
    @JvmStatic
    fun materialize(composer: Composer, modifier: UiModifier) = modifier
}

object UiNodeCompanion {
    @JvmField val instance = UiNodeCompanion
}

/** The layout node's constructor and setters. */
object UiNodeSetters {
    @JvmField val constructor = NodeFactory { UiNode("box") }
    @JvmField val setMeasurePolicy = NodeSetter { node, policy -> node.kind = (policy as MeasurePolicy).kind; node.set("policy", policy) }
    @JvmField val setLocals = NodeSetter { node, value -> node.set("locals", value) }
    @JvmField val setCompositeKeyHash = NodeSetter { node, value -> node.set("key", value) }
    @JvmField val applyHash = NodeUpdate { }
    @JvmField val setModifier = NodeSetter { node, value -> node.set("modifier", value) }
}

object ComposeHelpers {
    @JvmStatic
    fun updateCompositeKeyHash(hash: Int, composer: Composer, setter: NodeSetter, same: Composer, update: NodeUpdate) {
        Updater.set(setter, composer, hash)
        Updater.update(same, update)
    }

    @JvmStatic
    fun concat(text: String, value: Int) = text + value

    @JvmStatic
    fun concat3(first: String, second: String, third: String) = first + second + third
}

/** A composable lambda: its body takes the composer and change flags, or a scope before them. */
class ComposableLambda(key: Int, @JvmField val body: Any) : BinaryFunction, TriFunction {
    override fun runStep(first: Any?, second: Any?): Any? = when (body) {
        is BinaryFunction -> body.runStep(first, second)
        else -> (body as TriFunction).invoke(null, first, second)
    }

    override fun invoke(first: Any?, second: Any?, third: Any?): Any? = when (body) {
        is TriFunction -> body.invoke(first, second, third)
        else -> (body as BinaryFunction).runStep(second, third)
    }

    /** Composes the body inside the current node. */
    fun compose(composer: Composer) {
        runStep(composer, 1)
    }
}

object ComposableLambdas {
    @JvmStatic
    fun composableLambda(key: Int, body: Any, composer: Composer) = ComposableLambda(key, body)
}
