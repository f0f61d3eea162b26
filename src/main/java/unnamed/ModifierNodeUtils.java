/*
 * Computes a capability bitmask for modifier nodes and elements from the interfaces they
 * implement, and pushes invalidation effects for those bits into the layout tree.
 * calculateNodeKind caches the bits per class in kindCache, and calculateAggregateKind ORs them
 * over a delegate chain. dispatchNodeChanges walks a node and its delegates and hands each one the
 * bits it owns to applyNodeEffects. There the phase picks the effects: autoInvalidateUpdatedNode
 * uses 0, phase 1 increments the position-aware count, and phase 2 decrements it, invalidates
 * layers and resets detachable nodes.
 */
package unnamed;

public abstract class ModifierNodeUtils {
    /**
     * Shared by every calculateNodeKind call; maps a node class to its kind bits so the instanceof
     * chain runs once per class.
     */
    public static final ClassIntMap kindCache;

    static {
        kindCache = new ClassIntMap();
    }

    /**
     * A delegating node handles only the masked bits in its own selfKindSet, and its delegates get
     * the mask with those bits cleared, so that kind is not applied again through them. Example:
     * mask -1 with selfKindSet 3 gives the node bits 1 and 2, and every delegate gets all bits but
     * those two.
     */
    public static final void dispatchNodeChanges(BaseView node, int mask, int phase) {
        if (node instanceof DelegatingNode) {
            DelegatingNode delegating = (DelegatingNode) node;
            int nodeKind = delegating.selfKindSet;
            applyNodeEffects(node, nodeKind & mask, phase);
            int childMask = ~nodeKind & mask;
            // Follows the sibling chain from the first delegate, recursing because a delegate may
            // delegate in turn.
            for (BaseView child = delegating.delegate; child != null; child = child.next) {
                dispatchNodeChanges(child, childMask, phase);
            }
            return;
        }
        applyNodeEffects(node, mask & node.kindSet, phase);
    }

    public static final void applyNodeEffects(BaseView node, int mask, int phase) {
        // Phase 0 only acts on nodes that ask for automatic invalidation; phases 1 and 2 always
        // act.
        if (phase != 0 || node.shouldAutoInvalidate()) {
            if ((mask & 2) != 0 && node instanceof LayoutModifierNode) {
                LayoutInvalidation.invalidateMeasurement((LayoutModifierNode) node);
                if (phase == 2) {
                    NodeRequirements.requireCoordinator(node, 2).invalidateLayer();
                }
            }
            // Both layout-aware bits, the pair hasLayoutEffect tests, are skipped in phase 2.
            if ((mask & 128) != 0 && phase != 2) {
                NodeRequirements.requireLayoutNode(node).invalidateMeasurements();
            }
            if ((4194304 & mask) != 0 && phase != 2) {
                NodeRequirements.requireLayoutNode(node).invalidateOnPositioned(false);
            }
            // The layout node counts its global-position nodes: phase 1 adds one, phase 2 removes
            // one, and phase 0 leaves the count alone.
            if ((mask & 256) != 0 && node instanceof GlobalPositionNode) {
                if (phase != 1) {
                    if (phase == 2) {
                        LayoutNode layoutNode = NodeRequirements.requireLayoutNode(node);
                        layoutNode.setPositionAwareCount(layoutNode.positionAwareCount - 1);
                    }
                } else {
                    LayoutNode layoutNode = NodeRequirements.requireLayoutNode(node);
                    layoutNode.setPositionAwareCount(layoutNode.positionAwareCount + 1);
                }
                if (phase != 2) {
                    LayoutNode layoutNode = NodeRequirements.requireLayoutNode(node);
                    // A callback is queued only while some position-aware node remains and no
                    // measure, layout or earlier queued callback is pending, so a node already
                    // flagged pending is not added twice.
                    if (layoutNode.positionAwareCount != 0 && !layoutNode.isMeasurePending() && !layoutNode.isLayoutPending() && !layoutNode.positionCallbackPending) {
                        OwnerView owner = LayoutOwners.requireOwner(layoutNode);
                        PositionDispatcher dispatcher = owner.measureDelegate.positionDispatcher;
                        if (layoutNode.positionAwareCount > 0) {
                            dispatcher.pending.add(layoutNode);
                            layoutNode.positionCallbackPending = true;
                        }
                        owner.scheduleMeasureAndLayout(null);
                    }
                }
            }
            if ((mask & 4) != 0 && node instanceof DrawNode) {
                DrawInvalidation.invalidateDraw((DrawNode) node);
            }
            if ((mask & 8) != 0 && node instanceof SemanticsNode) {
                NodeRequirements.requireLayoutNode(node).semanticsInvalidated = true;
            }
            // Parent data is marked dirty on the measure pass and also on the lookahead pass when
            // one exists.
            if ((mask & 64) != 0 && node instanceof ParentDataNode) {
                LayoutDelegate delegate = NodeRequirements.requireLayoutNode(node).layoutDelegate;
                delegate.measurePass.parentDataDirty = true;
                LookaheadPass lookahead = delegate.lookaheadPass;
                if (lookahead != null) {
                    lookahead.parentDataDirty = true;
                }
            }
            if ((mask & 2048) != 0 && node instanceof FocusPropertiesNode) {
                UiModifier focusProperties = ((FocusPropertiesNode) node).element;
                Errors.throwIllegalState("applyFocusProperties called on wrong node");
                focusProperties.getClass();
                ComposerErrors.unreachable();
                return;
            }
            if ((mask & 4096) != 0 && node instanceof FocusEventNode) {
                FocusEventNode eventNode = (FocusEventNode) node;
                FocusInvalidations invalidations = NodeRequirements.requireOwner(eventNode).getFocusOwner().invalidations;
                // Scheduling happens only when add reports a new entry, so a repeated event node
                // schedules nothing more.
                if (invalidations.eventNodes.add(eventNode)) {
                    invalidations.schedule();
                }
            }
            if ((mask & 2097152) != 0 && node instanceof DetachableNode && phase == 2) {
                ((DetachableNode) node).onReset();
            }
        }
    }

    /**
     * The node must be attached; every kind bit (mask -1) is then dispatched in phase 0.
     */
    public static final void autoInvalidateUpdatedNode(BaseView node) {
        if (!node.attached) {
            Errors.throwIllegalState("autoInvalidateUpdatedNode called on unattached node");
        }
        dispatchNodeChanges(node, -1, 0);
    }

    /**
     * Bit 1 is always set, and a layout modifier adds bit 2, giving 3. Draw, semantics and
     * parent-data modifiers add 4, 8 and 64. Example: an element that is both a layout and a draw
     * modifier yields 7.
     */
    public static final int calculateElementKind(UiModifier element) {
        int mask;
        if (element instanceof LayoutModifier) {
            mask = 3;
        } else {
            mask = 1;
        }
        if (element instanceof DrawModifier) {
            mask |= 4;
        }
        if (element instanceof SemanticsModifier) {
            mask |= 8;
        }
        if (element instanceof ParentDataModifier) {
            mask |= 64;
        }
        if (element instanceof BringIntoViewNode) {
            return 524288 | mask;
        }
        return mask;
    }

    /**
     * The node's own non-zero kindSet wins, then the class cache, and only a miss runs the
     * instanceof chain. Every computed result has bit 1 set and so is never 0, which is why a zero
     * kindSet means none is stored on the node yet.
     */
    public static final int calculateNodeKind(BaseView node) {
        int cachedKindSet = node.kindSet;
        if (cachedKindSet != 0) {
            return cachedKindSet;
        }
        Class currentClass = node.getClass();
        ClassIntMap cache = kindCache;
        int index = cache.indexOf(currentClass);
        if (index >= 0) {
            return cache.values[index];
        }
        int result;
        if (node instanceof LayoutModifierNode) {
            result = 3;
        } else {
            result = 1;
        }
        if (node instanceof DrawNode) {
            result |= 4;
        }
        if (node instanceof SemanticsNode) {
            result |= 8;
        }
        if (node instanceof PointerInputNode) {
            result |= 16;
        }
        if (node instanceof LocalsNode) {
            result |= 32;
        }
        if (node instanceof ParentDataNode) {
            result |= 64;
        }
        // 4194432 is 4194304 plus 128, so a position-aware node also carries the layout-aware bit;
        // the else means implementing both interfaces adds nothing more.
        if (node instanceof PositionAwareNode) {
            result |= 4194432;
        } else if (node instanceof LayoutAwareNode) {
            result |= 128;
        }
        if (node instanceof GlobalPositionNode) {
            result |= 256;
        }
        if (node instanceof FocusTargetNode) {
            result |= 1024;
        }
        if (node instanceof FocusPropertiesNode) {
            result |= 2048;
        }
        if (node instanceof FocusEventNode) {
            result |= 4096;
        }
        if (node instanceof KeyEventInterceptor) {
            result |= 8192;
        }
        if (node instanceof RotaryInputNode) {
            result |= 16384;
        }
        if (node instanceof LocalConsumerNode) {
            result |= 32768;
        }
        if (node instanceof TraversableNode) {
            result |= 262144;
        }
        if (node instanceof BringIntoViewNode) {
            result |= 524288;
        }
        if (node instanceof DetachableNode) {
            result |= 2097152;
        }
        if (node instanceof PlacementAwareNode) {
            result |= 8388608;
        }
        // Stored by class rather than instance, so every node of the same class shares this
        // result.
        cache.put(result, currentClass);
        return result;
    }

    /**
     * ORs a delegating node's own bits with the aggregate of each delegate, recursing into nested
     * delegating nodes; nothing is cached here.
     */
    public static final int calculateAggregateKind(BaseView node) {
        if (node instanceof DelegatingNode) {
            DelegatingNode delegating = (DelegatingNode) node;
            int aggregateKind = delegating.selfKindSet;
            for (BaseView child = delegating.delegate; child != null; child = child.next) {
                aggregateKind |= calculateAggregateKind(child);
            }
            return aggregateKind;
        }
        return calculateNodeKind(node);
    }

    /**
     * True when either layout-aware bit, 128 or 4194304, is set.
     */
    public static final boolean hasLayoutEffect(int layoutMask) {
        return (layoutMask & 128) != 0 | (layoutMask & 4194304) != 0;
    }
}
