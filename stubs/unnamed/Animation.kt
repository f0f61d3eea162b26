// Stand-in for animation-core internals: float specs (tween, spring), easings, an animatable float, vector specs, fling decay.
package unnamed

import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

/** A float animation spec (Animator.animate takes it as its target spec). Times are in nanoseconds. */
interface Target {
    fun floatDuration(initial: Float, target: Float, velocity: Float): Long
    fun floatValue(playTimeNanos: Long, initial: Float, target: Float, velocity: Float): Float
    fun floatVelocity(playTimeNanos: Long, initial: Float, target: Float, velocity: Float): Float
    fun floatEndVelocity(initial: Float, target: Float, velocity: Float): Float =
        floatVelocity(floatDuration(initial, target, velocity), initial, target, velocity)
}

fun interface Easing {
    fun transform(fraction: Float): Float
}

object Easings {
    /** Cubic Bézier through (0.4, 0) and (0.2, 1): x is solved for t by bisection, then y is read at t. */
    @JvmField
    val fastOutSlowIn = Easing { x ->
        fun bezier(p1: Float, p2: Float, t: Float) = 3 * (1 - t) * (1 - t) * t * p1 + 3 * (1 - t) * t * t * p2 + t * t * t
        var lo = 0f
        var hi = 1f
        repeat(32) { val mid = (lo + hi) / 2; if (bezier(0.4f, 0.2f, mid) < x) lo = mid else hi = mid }
        bezier(0f, 1f, (lo + hi) / 2)
    }
}

class TweenSpec(private val durationMillis: Int, private val easing: Easing) : Target {
    override fun floatDuration(initial: Float, target: Float, velocity: Float) = durationMillis * 1_000_000L

    override fun floatValue(playTimeNanos: Long, initial: Float, target: Float, velocity: Float): Float {
        val fraction = if (durationMillis == 0) 1f else (playTimeNanos / 1e6f / durationMillis).coerceIn(0f, 1f)
        return initial + (target - initial) * easing.transform(fraction)
    }

    /** Per second, from the last millisecond's change. */
    override fun floatVelocity(playTimeNanos: Long, initial: Float, target: Float, velocity: Float): Float {
        val before = maxOf(0L, playTimeNanos - 1_000_000L)
        if (before == playTimeNanos) return 0f
        val change = floatValue(playTimeNanos, initial, target, velocity) - floatValue(before, initial, target, velocity)
        return change * 1e9f / (playTimeNanos - before)
    }
}

/** A damped spring; it has settled once within [visibilityThreshold] (0.01 unless a Float) and slower than that per ms. */
class SpringSpec(private val dampingRatio: Float, private val stiffness: Float, private val visibilityThreshold: Any?) : Target {
    private val threshold get() = (visibilityThreshold as? Float) ?: 0.01f

    /** Offset from the target and velocity after [seconds], starting at offset x0 with velocity v0. */
    private fun motion(seconds: Double, x0: Double, v0: Double): Pair<Double, Double> {
        val w = sqrt(stiffness.toDouble())
        val z = dampingRatio.toDouble()
        val t = seconds
        return when {
            z < 1 -> {
                val wd = w * sqrt(1 - z * z)
                val b = (v0 + z * w * x0) / wd
                val e = exp(-z * w * t)
                val c = cos(wd * t)
                val s = sin(wd * t)
                Pair(e * (x0 * c + b * s), e * ((b * wd - z * w * x0) * c - (x0 * wd + z * w * b) * s))
            }
            z == 1.0 -> {
                val b = v0 + w * x0
                val e = exp(-w * t)
                Pair(e * (x0 + b * t), e * (b - w * (x0 + b * t)))
            }
            else -> {
                val r1 = -w * (z - sqrt(z * z - 1))
                val r2 = -w * (z + sqrt(z * z - 1))
                val c2 = (v0 - r1 * x0) / (r2 - r1)
                val c1 = x0 - c2
                Pair(c1 * exp(r1 * t) + c2 * exp(r2 * t), c1 * r1 * exp(r1 * t) + c2 * r2 * exp(r2 * t))
            }
        }
    }

    /**
     * Finds the duration by stepping 1 ms at a time and stops at 60 s even if the spring has not
     * settled; Compose instead estimates a spring's duration analytically.
     */
    override fun floatDuration(initial: Float, target: Float, velocity: Float): Long {
        var millis = 0L
        while (millis < 60_000L) {
            val (x, v) = motion(millis / 1000.0, (initial - target).toDouble(), velocity.toDouble())
            if (abs(x) < threshold && abs(v) < threshold * 1000) break
            millis++
        }
        return millis * 1_000_000L
    }

    override fun floatValue(playTimeNanos: Long, initial: Float, target: Float, velocity: Float) =
        target + motion(playTimeNanos / 1e9, (initial - target).toDouble(), velocity.toDouble()).first.toFloat()

    override fun floatVelocity(playTimeNanos: Long, initial: Float, target: Float, velocity: Float) =
        motion(playTimeNanos / 1e9, (initial - target).toDouble(), velocity.toDouble()).second.toFloat()
}

/** An animated float. A snap or a new animation cancels the one running. */
class Animator(initial: Float = 0f) {
    var value = initial
        private set
    var isRunning = false
        private set
    private var velocity = 0f
    private var running: Job? = null

    suspend fun snapTo(target: Float) {
        running?.cancel()
        running = null
        isRunning = false
        value = target
        velocity = 0f
    }

    suspend fun animateTo(target: Float) = animate(target, SpringSpec(1f, 1500f, null))

    /** Steps the value along [spec] about every 16 ms until its duration has passed. */
    suspend fun animate(target: Float, spec: Target) = coroutineScope {
        running?.cancel()
        val job = coroutineContext[Job]
        running = job
        isRunning = true
        val start = value
        val startVelocity = velocity
        val duration = spec.floatDuration(start, target, startVelocity)
        // Timing comes from System.nanoTime and delay(16), not from the frame clock that Compose's
        // Animatable waits on for each frame; this call also returns nothing, where Compose
        // returns an animation result.
        val begin = System.nanoTime()
        try {
            while (true) {
                val time = min(System.nanoTime() - begin, duration)
                value = spec.floatValue(time, start, target, startVelocity)
                velocity = spec.floatVelocity(time, start, target, startVelocity)
                if (time >= duration) break
                delay(16)
            }
        } finally {
            if (running === job) {
                running = null
                isRunning = false
            }
        }
    }
}

/** Holds the stretch effect's animatable: the stretch as a fraction of its maximum. */
class StretchOverscrollConfig(val animatable: Animator = Animator())

/** A vector of animated floats, one per component. */
class AnimVector(vararg values: Float) {
    private val values = values

    fun size() = values.size

    operator fun get(index: Int) = values[index]

    operator fun set(index: Int, value: Float) {
        values[index] = value
    }

    fun newVector() = AnimVector(*FloatArray(values.size))
}

interface VectorSpec {
    fun durationNanos(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): Long
    fun valueAt(playTimeNanos: Long, initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector
    fun velocityAt(playTimeNanos: Long, initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector
    fun endVelocity(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector
}

/** A vector spec that ends. */
interface FiniteVectorSpec : VectorSpec

/** The float spec of each vector component. */
fun interface FloatSpecs {
    fun get(index: Int): Target
}

class ScreenDensity(val density: Float)

/** A fling's start velocity (px/s), distance (px) and duration (ms). */
class FlingInfo(val initialVelocity: Float, val distance: Float, val duration: Long)

/** Fling physics at constant deceleration: scroll friction times gravity, in pixels at the screen density. */
class FlingMath(density: ScreenDensity) {
    // 0.015 friction x 9.80665 m/s2 x 39.37 in/m x 160 dpi per density unit.
    private val deceleration = 0.015f * 9.80665f * 39.37f * 160f * density.density

    /**
     * Decelerates at a constant rate, so distance grows with the square of speed: 1000 px/s at
     * density 1 travels about 540 px in about 1080 ms; the platform's fling and Compose's Android
     * decay follow a spline instead.
     */
    fun flingInfo(velocity: Float): FlingInfo {
        val speed = abs(velocity)
        return FlingInfo(velocity, speed * speed / (2 * deceleration), (speed / deceleration * 1000).toLong())
    }
}

class FlingMotion(val velocityCoefficient: Float)

/**
 * Compose's Android fling spline reads these coefficients from a precomputed table; here they come
 * from the constant-deceleration formula.
 */
object FlingSpline {
    /** At constant deceleration the distance fraction is 1 - (1 - t)^2, so the velocity coefficient is 2(1 - t). */
    fun motionAt(fraction: Float) = FlingMotion(2 * (1 - fraction.coerceIn(0f, 1f)))
}

/** The decay spec's fling calculator; [kind] is the caller's variant code. */
class DecayHolder(kind: Int, density: ScreenDensity) {
    val calculator = FlingMath(density)
}
