/*
 * Calls the copied UI runtime helpers directly. Small node classes each combine node interfaces,
 * so ModifierNodeUtils sees a known mix of kinds. attach gives a node the layout node, owner,
 * coordinator and computed kind set that the effect and dispatch calls read. The tests then check
 * counters and flags on those objects: positionAwareCount, the owner's queues, layer
 * invalidations, pending measures and resets.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** The UI runtime internals the app copies: slot arrays and operations, node invalidation, text field state, cache eviction. */
class UiInternalsTest {
    private class Global : BaseView(), GlobalPositionNode
    private class Drawn : BaseView(), DrawNode
    private class Drawing : DelegatingNode(), DrawNode
    private class Focus : BaseView(), FocusEventNode
    private class Aware : BaseView(), LayoutAwareNode
    private class Positioned : BaseView(), PositionAwareNode, LayoutAwareNode
    private class Measured : BaseView(), LayoutModifierNode, GlobalPositionNode
    /**
     * Counts onReset calls, and its constructor flag is what shouldAutoInvalidate answers.
     */
    private class Layout(val auto: Boolean) : BaseView(), LayoutModifierNode, ParentDataNode, DetachableNode {
        var resets = 0
        override fun onReset() { resets++ }
        override fun shouldAutoInvalidate() = auto
    }

    /**
     * Owner defaults to a new OwnerView, so each attached node has its own owner and queues unless
     * one is passed.
     */
    private fun <T : BaseView> attach(node: T, owner: OwnerView = OwnerView()) = node.apply {
        layoutNode = LayoutNode(owner, LayoutDelegate(LookaheadPass()))
        coordinator = NodeCoordinator()
        kindSet = ModifierNodeUtils.calculateNodeKind(this)
        attached = true
    }

    @Test
    fun slotArraysCountSearchAndKeepFlags() {
        val slots = IntArray(10).apply { this[6] = 0x30000007; this[9] = 4 }
        assertEquals(6, ComposerUtils.slotCount(slots, 1))
        ComposerUtils.setDataIndex(1, 5, slots)
        // 0x30000007 became 0x30000005: setDataIndex replaced the low value 7 with 5 and kept the
        // high bits 0x30000000.
        assertEquals(0x30000005, slots[6])
        // -2 counts from group index 10, so the anchors lie at 2, 5 and 8.
        val anchors = arrayListOf(GroupAnchor(2), GroupAnchor(5), GroupAnchor(-2))
        // Trace: 8 equals the third anchor, giving 2; 6 falls between 5 and 8, also 2; 9 lies past
        // every anchor, giving 3; 1 lies before all of them, giving 0.
        assertEquals(listOf(2, 2, 3, 0), listOf(8, 6, 9, 1).map { ComposerUtils.insertionIndex(anchors, it, 10) })
        // requireComposition rejects null with IllegalStateException.
        assertThrows(IllegalStateException::class.java) { ComposerUtils.requireComposition(null) }
    }

    @Test
    fun slotOperationsSwitchToTheScopesItemAndForwardOneArgument() {
        val scope = RecomposeScope()
        val first = OperationItem()
        val own = OperationItem()
        val state = OperationState(Registry(mapOf(scope to Entry(own))), first)
        // Each append passes one node as its only object argument and no ints.
        fun append(node: Any, state: OperationState) = ListAppender.INSTANCE.applyOp(Args(IntArray(0), arrayOf(node)), Frame(), Sink {}, state, OperationExtras())
        // A scope found in the registry makes its entry's item current and queues the previous
        // current item on pending.
        append(scope, state)
        assertSame(own, state.current)
        assertEquals(listOf(first), state.pending)
        // An unregistered scope leaves current and pending as they were, and a state with a null
        // registry also keeps its current item.
        append(RecomposeScope(), state)
        assertSame(own, state.current)
        val unregistered = OperationState(null, first)
        append(scope, unregistered)
        assertSame(first, unregistered.current)
        assertEquals(1, state.pending!!.size)
        val out = ArrayList<Any?>()
        // Of the two int arguments only the first, 7, reaches the sink.
        SingleArgForwarder.FORWARDER.applyOp(Args(intArrayOf(7, 8), emptyArray()), Frame(), Sink { out += it }, state, OperationExtras())
        assertEquals(listOf<Any?>(7), out)
    }

    @Test
    fun nodeKindsFollowTheNodesTypesAndDelegates() {
        val kinds = listOf(KeyEventInterceptView(), Measured(), Positioned()).map { ModifierNodeUtils.calculateNodeKind(it) }
        // Each kind set is an OR of bits that depends on the node's interfaces; all three include
        // bit 1.
        assertEquals(listOf(1 or 8192, 3 or 256, 1 or 128 or 4194304), kinds)
        // A kindSet already on the node is returned as is, not recomputed from its types.
        assertEquals(9, ModifierNodeUtils.calculateNodeKind(Global().apply { kindSet = 9 }))
        val delegating = Drawing().apply { selfKindSet = 5; delegate = Global().apply { next = KeyEventInterceptView() } }
        // The delegating node's own set 5 plus the 256 and 8192 bits from its delegate chain,
        // which runs on through the KeyEventInterceptView set as the delegate's next.
        assertEquals(5 or 256 or 8192, ModifierNodeUtils.calculateAggregateKind(delegating))
        assertEquals(7, ModifierNodeUtils.calculateElementKind(object : UiModifier, LayoutModifier, DrawModifier {}))
        assertTrue(ModifierNodeUtils.hasLayoutEffect(4194304) && !ModifierNodeUtils.hasLayoutEffect(256))
    }

    @Test
    fun positionAwareCountPairsAcrossPhasesAndQueuesOnce() {
        val node = attach(Global())
        val layout = node.layoutNode!!
        val owner = layout.owner!!
        // Two phase-1 calls count the node twice but queue its layout node and schedule the owner
        // only once; two phase-2 calls bring the count back to 0.
        repeat(2) { ModifierNodeUtils.applyNodeEffects(node, 256, 1) }
        assertEquals(2, layout.positionAwareCount)
        assertEquals(listOf(layout), owner.measureDelegate.positionDispatcher.pending)
        assertEquals(listOf(null), owner.scheduled)
        repeat(2) { ModifierNodeUtils.applyNodeEffects(node, 256, 2) }
        assertEquals(0, layout.positionAwareCount)
        // A pending measure keeps the node out of the queue.
        val measured = attach(Measured())
        ModifierNodeUtils.applyNodeEffects(measured, 2 or 256, 1)
        assertEquals(1, measured.layoutNode!!.positionAwareCount)
        assertTrue(measured.layoutNode!!.owner!!.measureDelegate.positionDispatcher.pending.isEmpty())
    }

    @Test
    fun delegatesGetOnlyTheKindsTheirNodeLeaves() {
        val child = attach(Drawn())
        val parent = attach(Drawing().apply { selfKindSet = 5; delegate = child })
        // With the parent's own set at 5, the parent takes the layer invalidation and the child
        // gets none. Once the parent's own set drops to 1, the second dispatch reaches the child,
        // while the parent's count stays at 1.
        ModifierNodeUtils.dispatchNodeChanges(parent, -1, 1)
        assertEquals(1 to 0, parent.coordinator!!.layerInvalidations to child.coordinator!!.layerInvalidations)
        parent.selfKindSet = 1
        ModifierNodeUtils.dispatchNodeChanges(parent, -1, 1)
        assertEquals(1 to 1, parent.coordinator!!.layerInvalidations to child.coordinator!!.layerInvalidations)
    }

    @Test
    fun phasesDecideWhichEffectsApply() {
        val manual = attach(Layout(false))
        // Without auto invalidation, a dispatch in phase 0 leaves no measure pending.
        ModifierNodeUtils.dispatchNodeChanges(manual, -1, 0)
        assertFalse(manual.layoutNode!!.isMeasurePending())
        // A node that was never attached is rejected with IllegalStateException.
        assertThrows(IllegalStateException::class.java) { ModifierNodeUtils.autoInvalidateUpdatedNode(Layout(true)) }
        val auto = attach(Layout(true))
        // Requests a measure and marks parent data dirty in both the measure and lookahead passes,
        // but neither resets the node nor invalidates its layer; the phase-2 dispatch below does
        // each of those once.
        ModifierNodeUtils.autoInvalidateUpdatedNode(auto)
        val delegate = auto.layoutNode!!.layoutDelegate
        assertTrue(auto.layoutNode!!.isMeasurePending() && delegate.measurePass.parentDataDirty && delegate.lookaheadPass!!.parentDataDirty)
        assertEquals(0 to 0, auto.resets to auto.coordinator!!.layerInvalidations)
        ModifierNodeUtils.dispatchNodeChanges(auto, -1, 2)
        assertEquals(1 to 1, auto.resets to auto.coordinator!!.layerInvalidations)
        val aware = attach(Aware())
        // The same kind bit requests a measure in phase 1 but not in phase 2.
        ModifierNodeUtils.applyNodeEffects(aware, 128, 2)
        assertFalse(aware.layoutNode!!.isMeasurePending())
        ModifierNodeUtils.applyNodeEffects(aware, 128, 1)
        assertTrue(aware.layoutNode!!.isMeasurePending())
        val focus = attach(Focus())
        // Two phase-1 calls schedule only one focus invalidation.
        repeat(2) { ModifierNodeUtils.applyNodeEffects(focus, 4096, 1) }
        assertEquals(1, focus.layoutNode!!.owner!!.focusOwner.invalidations.scheduled)
    }

    @Test
    fun textFieldStateTurnsDirtyOnlyWhenAnUnmaskedInputChanges() {
        val density = ScreenDensity(2f)
        val style = TextStyle(12f, null)
        val state = TextFieldState(LayoutDirection.Ltr, density, FontResolver(), style, null)
        // isDirty starts true; it is reset to false so that the updates below can be seen to set
        // it.
        @Suppress("UNCHECKED_CAST") val dirty = state.isDirty as MutableValue<Any?>
        assertEquals(true, dirty.value)
        dirty.value = false
        TextFieldState.update(state, LayoutDirection.Ltr, density, style, 0)
        // Every input differs here, but the mask 1 or 2 or 8 hides the changes, so the state stays
        // clean.
        TextFieldState.update(state, LayoutDirection.Rtl, ScreenDensity(3f), TextStyle(14f, null), 1 or 2 or 8)
        assertEquals(false, dirty.value)
        // With mask 0 a differing input marks the state dirty, and the stored direction ends up
        // Rtl.
        TextFieldState.update(state, LayoutDirection.Rtl, density, style, 0)
        assertEquals(true, dirty.value)
        assertEquals(LayoutDirection.Rtl, state.layoutDirection)
    }

    @Test
    fun evictionRemovesTheKeyUnderTheStoreLockWhenEnabled() {
        val store = KeyedStore().apply { entries["a"] = 1; entries["b"] = 2 }
        // Disabled, the action returns Unit and leaves both keys.
        assertSame(Unit, CacheEvictAction(false, CacheHolder(store), "a").invoke())
        assertEquals(setOf("a", "b"), store.entries.keys)
        val evict = Thread { CacheEvictAction(true, CacheHolder(store), "a").invoke() }
        // While this thread holds store.lock, the eviction thread cannot finish: join(200) times
        // out and a is still present. Once the block releases the lock, the eviction completes and
        // only b remains.
        synchronized(store.lock) {
            evict.start()
            evict.join(200)
            assertTrue("a" in store.entries)
        }
        evict.join()
        assertEquals(setOf("b"), store.entries.keys)
    }
}
