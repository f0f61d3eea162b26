package unnamed

import android.app.Application
import android.content.res.Configuration
import android.graphics.Typeface
import android.view.KeyEvent
import java.util.concurrent.TimeUnit
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin
import kotlin.math.sqrt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The app's copies of library internals, called as their callers call them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MiscRolesTest {
    @Test
    fun throwersRegisterTheirTypeOnLoadAndThrowTheErrorOfTheirFirstArgument() {
        val handlers = listOf(ErrorThrower.INSTANCE, ErrorThrower2.INSTANCE, ThrowingHandler.INSTANCE, NestedThrowingHandler.INSTANCE)
        val flat = TypeEntry(Envelope::class.java, TypeArgument(1))
        val nested = (2..4).fold(flat) { inner, kind -> TypeEntry(Envelope::class.java, TypeProjection(inner, kind)) }
        assertTrue(Errors.registered.containsAll(listOf(flat, nested)))
        for (handler in handlers) {
            assertEquals("zly", assertThrows(UnsupportedOperationException::class.java) { handler.accept("zly", "pomijany") }.message)
        }
        val cause = IllegalStateException("przyczyna")
        assertSame(cause, assertThrows(UnsupportedOperationException::class.java) { ThrowingHandler.INSTANCE.accept(cause, null) }.cause)
    }

    @Test
    fun serviceFactoryKeepsOneLoggerPerOptionsKeyOnTheApplicationContext() {
        val app = RuntimeEnvironment.getApplication()
        MlKitContextHolder.initialize(app)
        val common = ServiceFactory(0)
        val logger = common.get(MLKitLoggingOptions()) as CommonLogger
        assertSame(logger, common.get(MLKitLoggingOptions()))
        assertSame(app, logger.context)
        assertSame(app, TransportRuntimeHolder.getInstance().context)
        val features = ServiceFactory(1)
        val vision = features.get(FeatureLoggingOptions("vision")) as FeatureLogger
        assertSame(vision, features.get(FeatureLoggingOptions("vision")))
        assertNotSame(vision, features.get(FeatureLoggingOptions("text")))
        assertEquals(FeatureLoggingOptions("vision"), vision.transport.options)
        assertSame(app, vision.transport.context)
        assertSame(logger.prefs, vision.prefs)
    }

    @Test
    fun arcMotionMovesAtConstantSpeedSpacedByArcLength() {
        val circle = CurveInterpolator(0, 0f, 2f, 0f, 0f, 10f, 10f)
        val speed = (5 * PI / 2).toFloat()
        fun at(curve: CurveInterpolator, progress: Float) = curve.run { setProgress(progress); Pair(computeX(), computeY()) }
        assertEquals(Pair(speed, 0f).round(), at(circle, 0f).round())
        assertEquals(Pair(speed / sqrt(2f), speed / sqrt(2f)).round(), at(circle, 1f).round())
        assertEquals(Pair(0f, speed).round(), at(circle, 2f).round())
        // Mode 1 runs the other way: it starts where mode 0 ends.
        assertEquals(Pair(0f, speed).round(), at(CurveInterpolator(1, 0f, 2f, 0f, 0f, 10f, 10f), 0f).round())
        // On a flat ellipse the angle for a progress covers that share of the arc length.
        val ellipse = CurveInterpolator(0, 0f, 1f, 0f, 0f, 30f, 10f)
        fun length(angle: Double) = (0 until 2000).sumOf { val t = angle * (it + 0.5) / 2000; hypot(30 * cos(t), 10 * sin(t)) * angle / 2000 }
        for (progress in listOf(0.3f, 0.75f)) {
            val (x, y) = at(ellipse, progress)
            assertEquals(ellipse.scaledLength, hypot(x, y), 1e-3f)
            assertEquals(progress * length(PI / 2), length(atan2(y / 10.0, x / 30.0)), 0.05)
        }
        val line = CurveInterpolator(0, 0f, 2f, 0f, 0f, 3f, 0.0005f)
        assertTrue(line.isLinear)
        assertEquals(1.5f, line.scaledLength, 1e-4f)
    }

    private fun Pair<Float, Float>.round() = Pair(Math.round(first * 1000) / 1000f, Math.round(second * 1000) / 1000f)

    @Test
    fun thresholdConditionComparesTheCounterByMode() {
        val state = CounterState(2)
        val below = ThresholdCondition(state, 0)
        val positive = ThresholdCondition(state, 1)
        assertEquals(listOf(true, false), listOf(below.invoke(), positive.invoke()))
        state.current.set(2)
        assertEquals(listOf(false, true), listOf(below.invoke(), positive.invoke()))
    }

    @Test
    fun keysAndEventsCompareByValueAndHashAlike() {
        assertEquals(JoinedKey(1, "a"), JoinedKey(1, "a"))
        assertEquals(JoinedKey(1, null), JoinedKey(1, null))
        assertNotEquals(JoinedKey(1, "a"), JoinedKey(1, "b"))
        assertNotEquals(JoinedKey(1, "a"), JoinedKey(2, "a"))
        assertEquals(32, JoinedKey(1, TimeUnit.MICROSECONDS).hashCode())
        val type = EventType()
        val event = ContentCaptureEvent(1, 5L, type, null)
        assertEquals(event, ContentCaptureEvent(1, 5L, type, null))
        assertEquals(((31 + 5) * 31 + type.hashCode()) * 31, event.hashCode())
        assertNotEquals(event, ContentCaptureEvent(1, 6L, type, null))
        assertNotEquals(event, ContentCaptureEvent(1, 5L, EventType(), null))
        assertNotEquals(event, ContentCaptureEvent(1, 5L, type, StructureCompat()))
    }

    @Test
    fun contextHelpersReadFontSettingsAndGuardResources() {
        val app = RuntimeEnvironment.getApplication()
        val bolder = app.createConfigurationContext(Configuration(app.resources.configuration).apply { fontWeightAdjustment = 300 })
        assertEquals(300, FontWeightHelper.INSTANCE.getFontWeightAdjustment(bolder))
        val face = TypefaceUtil.createTypeface(Typeface.DEFAULT, 700, true)
        assertEquals(700, face.weight)
        assertTrue(face.isItalic)
        ResourceGuardWrapper.checkResources(app)
        assertThrows(NullPointerException::class.java) { object : ResourceGuardWrapper() {}.resources }
    }

    @Test
    fun viewNodesPassKeysToTheirHandlersAndOverlayOnlyAppliesProjection() {
        val view = KeyEventInterceptView()
        val enter = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)
        assertFalse(view.onKeyEvent(enter))
        assertFalse(view.onPreviewKeyEvent(enter))
        view.keyEventHandler = UnaryFunction { (it as KeyEventWrapper).nativeKeyEvent.keyCode == KeyEvent.KEYCODE_ENTER }
        view.preKeyEventHandler = UnaryFunction { (it as KeyEventWrapper).nativeKeyEvent === enter }
        assertTrue(view.onKeyEvent(enter))
        assertTrue(view.onPreviewKeyEvent(enter))
        assertFalse(view.onKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)))
        var applied = 0
        NoOpOverlay.DEFAULT.draw(DrawContext(), ZoomLevel(), object : Projection { override fun apply() { applied++ } }, OverlayList(), ViewRect())
        assertEquals(1, applied)
    }

    @Test
    fun frameCallbackSetsScaledPlayTimeOnlyWhileNotSeeking() {
        val model = TransitionModel(1_000L)
        val frames = FlingSubscriber(model, 2f)
        model.isSeeking = true
        frames.invoke(100L)
        assertEquals(Long.MIN_VALUE, model.startTimeNanos.longValue)
        model.isSeeking = false
        frames.invoke(100L)
        assertTrue(model.transitionState.runningState.value)
        frames.invoke(1_100L)
        assertEquals(500L, model.playTimeNanos.longValue)
        assertEquals(0.5f, model.fraction)
        FlingSubscriber(model, 0f).invoke(1_200L)
        assertEquals(1_100L, model.playTimeNanos.longValue)
        assertFalse(model.transitionState.runningState.value)
    }

    @Test
    fun spanSearchFindsByPackedHalvesAndNestsOnce() {
        val walker = CursorWalker(object : DataSource {}, 0L, 5, 10)
        fun found(size: Int, constraints: Long, window: Window?, measuring: Boolean = false) =
            walker.findSpan(true, size, constraints, window, 0, 0, 0, measuring, false).found
        assertTrue(found(100, 0L, null))
        assertTrue(found(100, Window.pack(0, 100), Window(Window.pack(0, 120))))
        assertFalse(found(0, Window.pack(0, 200), Window(Window.pack(0, 120))))
        assertFalse(found(100, Window.pack(50, 200), Window(Window.pack(40, 120))))
        assertTrue(found(100, Window.pack(10, 200), Window(Window.pack(40, 120)), measuring = true))
        // The nested search takes the padding (10) off the low half of the constraints.
        assertTrue(found(100, Window.pack(10, 125), Window(Window.pack(40, 120))))
        assertFalse(found(100, Window.pack(10, 130), Window(Window.pack(40, 120))))
        assertNull(walker.measure(SpanResult(true, true), false, 0, 0, 0, 0))
    }
}
