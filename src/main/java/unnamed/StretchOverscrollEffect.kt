package unnamed

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScrollModifierNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.requireDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.pow

/**
 * Node that turns vertical nested scroll deltas from user input into a pulled distance and a
 * damped offset, and animates [config]'s animatable back to zero when a fling starts.
 *
 * @param reverse When true, scroll deltas are not consumed and the offset is kept at its maximum.
 * @param edgeCallback Invoked on fling when the pulled distance went past [maxStretchDp].
 * @param config Holds the animatable that is animated between 0 and 1.
 * @param maxStretchDp The distance at which the offset starts being damped.
 */
@Suppress("TooManyFunctions")
class StretchOverscrollEffect(
    var reverse: Boolean,
    var edgeCallback: () -> Unit,
    var config: StretchOverscrollConfig,
    var maxStretchDp: Dp,
) : DelegatingNode(), NestedScrollConnection {

    /**
     * Scroll deltas are only handled while this is true.
     */
    var enabled: Boolean = true

    /**
     * This node is its own connection. The null dispatcher means it does not dispatch scroll
     * events of its own.
     */
    private val overscrollNode = nestedScrollModifierNode(this, null)

    /**
     * The damped offset derived from the pulled distance.
     */
    private val stretchOffset = mutableFloatStateOf(0f)

    /**
     * The distance pulled so far.
     */
    private val pulledDistance = mutableFloatStateOf(0f)

    override val shouldAutoInvalidate: Boolean
        get() = false

    /**
     * Read from the current density on each use. For example, 24 dp at density 2 gives 48 px.
     */
    private val maxStretchPx: Int
        get() = requireDensity().run { maxStretchDp.roundToPx() }

    private fun setPulledDistance(value: Float) {
        pulledDistance.floatValue = value
    }

    private fun setOffset(value: Float) {
        stretchOffset.floatValue = value
    }

    override fun onAttach() {
        delegate(overscrollNode)
        coroutineScope.launch { config.animatable.snapTo(if (reverse) 1f else 0f) }
        setOffset(if (reverse) maxStretchPx.toFloat() else 0f)
    }

    /**
     * Animates to 1 and, if still attached, sets both values to the maximum stretch.
     */
    suspend fun animateToFull() {
        try {
            config.animatable.animateTo(1f)
        } finally {
            // The finally block can run after detach on cancellation, and maxStretchPx needs the
            // attached node's density.
            if (isAttached) {
                setPulledDistance(maxStretchPx.toFloat())
                setOffset(maxStretchPx.toFloat())
            }
        }
    }

    /**
     * Animates to 0 and resets both values to 0.
     */
    private suspend fun animateToZero() {
        try {
            config.animatable.animateTo(0f)
        } finally {
            // Runs even if the animation is cancelled, so no stretch is left behind.
            setPulledDistance(0f)
            setOffset(0f)
        }
    }

    private fun applyDelta(delta: Offset): Offset {
        val dy = if (reverse) {
            0f
        } else {
            // The pulled distance never goes below 0, and only the part that undoes or adds pull
            // is consumed. With 30 pulled and a delta of -50: 0 is kept, -30 is consumed, and -20
            // is left for others.
            val newPulled = (pulledDistance.floatValue + delta.y).coerceAtLeast(0f)
            val consumed = newPulled - pulledDistance.floatValue

            setPulledDistance(newPulled)

            // Half of the pulled distance, damped once it goes past the maximum stretch.
            val desiredStretch =
                if (pulledDistance.floatValue * 0.5f <= maxStretchPx) {
                    pulledDistance.floatValue * 0.5f
                } else {
                    val overshoot =
                        (abs(pulledDistance.floatValue * 0.5f / maxStretchPx) - 1f).coerceIn(0f, 2f)
                    // With maxStretchPx 100 and 300 pulled: half is 150, overshoot is 0.5, damped
                    // is 0.4375, and the offset is 143.75. Overshoot is capped at 2, so the offset
                    // never exceeds 2 * maxStretchPx.
                    val damped = overshoot - overshoot.pow(2) / 4f
                    val stretchable = maxStretchPx * damped

                    maxStretchPx + stretchable
                }

            setOffset(desiredStretch)

            consumed
        }

        return Offset(0f, dy)
    }

    private suspend fun settleVelocity(velocity: Float): Float {
        if (reverse) {
            return 0f
        }

        // Checked before the pulled distance is reset below.
        if (pulledDistance.floatValue * 0.5f > maxStretchPx) {
            edgeCallback()
        }

        // The fling is consumed only when something was pulled and its velocity is not negative.
        val remaining = if (pulledDistance.floatValue == 0f || velocity < 0f) 0f else velocity

        animateToZero()
        setPulledDistance(0f)

        return remaining
    }

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // Before children scroll, only negative (pull-back) user deltas are taken. Input is
        // ignored while the animatable runs.
        if (config.animatable.isRunning || !enabled || source != NestedScrollSource.UserInput ||
            !(available.y < 0f)
        ) {
            return Offset.Zero
        }

        return applyDelta(available)
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        if (config.animatable.isRunning || !enabled || source != NestedScrollSource.UserInput) {
            return Offset.Zero
        }

        val consumedByPull = applyDelta(available)
        // Keeps the animatable at offset / maxStretchPx, for example 50 / 100 = 0.5. Past the
        // damping point this can reach 2.
        coroutineScope.launch { config.animatable.snapTo(stretchOffset.floatValue / maxStretchPx) }

        return consumedByPull
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        val consumedVertical = settleVelocity(available.y)

        return Velocity(0f, consumedVertical)
    }
}
