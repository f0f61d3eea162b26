/*
 * Calls the app's copies of Compose, lifecycle, emoji, billing and back-dispatch internals the way
 * the app calls them. Robolectric with a plain Application supplies the clipboard service and
 * View. The tests build their inputs by hand. pack() puts two floats in one Long, pressed() queues
 * pointer events, metadata() writes a tiny flatbuffer, and backDispatcher() wires a back-event
 * dispatcher. Many roles are reached through ScanUploader, whose different constructors each build
 * a different helper.
 */
package unnamed

import android.app.Application
import android.content.ClipboardManager
import android.graphics.Typeface
import android.view.View
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.Executor
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

/** Library internals the Kotlin files copy, called as their callers call them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LibraryRolesTest {
    /**
     * x's raw bits fill the high 32 bits and y's the low 32. Masking stops a negative y's sign
     * extension from overwriting x, so pack(0f, 30f) has a zero high half.
     */
    private fun pack(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

    /**
     * The scope starts from an event with one change, and each given change is queued behind it as
     * a separate event, read in order.
     */
    private fun pressed(vararg next: PointerChange) =
        PointerHandlerScope(PointerNode(PointerOwner(PointerEvent(listOf(PointerChange(0, true, false)))))).apply {
            next.forEach { node.owner.events.trySend(PointerEvent(listOf(it))) }
        }

    @Test
    fun pressEndsAsDragUpOrCancel() = runBlocking {
        // A change moved by 20, beyond the DragState's 8, turns the press into a drag before 1000;
        // the earlier move of 3 does not.
        assertEquals(PressResult.Drag, pressed(PointerChange(5, true, true, 3f), PointerChange(9, true, true, 20f)).dragStateAfter(1000, DragState(8f)))
        val up = PointerChange(9, false, true)
        // A release ends as Up and consumes the up change.
        assertEquals(PressResult.Up, pressed(up).dragStateAfter(1000, DragState(8f)))
        assertTrue(up.isConsumed)
        // A single move of 3, below 8, followed by nothing within 50 ends as Cancel.
        assertEquals(PressResult.Cancel, pressed(PointerChange(5, true, true, 3f)).dragStateAfter(50, DragState(8f)))
        val late = PointerChange(60, true, false)
        // The change at 30 is passed over, and the later change at 60 comes back as the same
        // object.
        assertSame(late, pressed(PointerChange(30, true, false), late).waitForTarget(PointerChange(20, true, false)))
    }

    @Test
    fun copyTakesSelectionAndCollapsesItButNotForPasswords() = runBlocking {
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)!!
        // Copies selection 3 to 7 through CopySelectionLambda and returns the manager so its state
        // can be inspected.
        suspend fun copy(text: String, shown: VisualTransformation) = TextFieldSelectionManager(TextFieldValue(text, TextRange(3, 7)), shown, Clipboard(clipboard))
            .also { CopySelectionLambda(it, true).invoke(this) }
        val field = copy("ab cdef g", VisualTransformation.None)
        // After a plain copy, the selection collapses to its end, 7, and the handles are hidden.
        assertEquals(TextRange(7, 7) to HandleState.None, field.value.selection to field.handles)
        // A password field keeps its selection, and the clipboard still holds the earlier "cdef",
        // so nothing was copied.
        assertEquals(TextRange(3, 7), copy("tajne haslo", PasswordVisualTransformation()).value.selection)
        assertEquals("cdef", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    // The damping needs an attached node, so a composition: no compose compiler in this build.
    @Test
    fun stretchIgnoresScrollsWhileAnimatingOrNotFromUser() = runBlocking {
        val config = StretchOverscrollConfig()
        val stretch = StretchOverscrollEffect(false, {}, config, 24.dp)
        // A post-scroll that does not come from user input consumes nothing.
        assertEquals(Offset.Zero, stretch.onPostScroll(Offset.Zero, Offset(0f, 40f), NestedScrollSource.SideEffect))
        // With no stretch built up, a user pre-scroll consumes nothing.
        assertEquals(Offset.Zero, stretch.onPreScroll(Offset(0f, 40f), NestedScrollSource.UserInput))
        // Starts an animation on the config's animatable; yield lets it begin before the next
        // scroll.
        val running = launch { config.animatable.animate(1f, TweenSpec(500, Easing { it })) }
        yield()
        // A user scroll that arrives while the animation runs is ignored too.
        assertEquals(Offset.Zero, stretch.onPreScroll(Offset(0f, -40f), NestedScrollSource.UserInput))
        running.cancel()
    }

    @Test
    fun invokerRunsItsActionWhateverTheKind() = runBlocking {
        var runs = 0
        // Kinds 0 and 1 each run the action once, so there are two runs in total.
        for (kind in 0..1) SuspendableInvoker({ runs++ }, kind).invoke(this)
        assertEquals(2, runs)
    }

    @Test
    fun reversedFlingScrollsTheOtherWay() = runBlocking {
        val target = DragTarget(Scroller())
        // A reversed fling negates both components, so (3, -4) scrolls by (-3, 4).
        flingTarget(FlingState(pack(3f, -4f), true), target)
        assertEquals(-3f to 4f, target.scroller.scrolledX to target.scroller.scrolledY)
    }

    @Test
    fun runnerTagClearedOnlyWhileItPointsAtTheRunner() = runBlocking {
        val view = View(RuntimeEnvironment.getApplication())
        val runner = CompositionRunner()
        // The runner is stored under this tag id, which taggedRunner reads back.
        view.setTag(2131230787, runner)
        val job = launch { runner.runTagged(view) }
        yield()
        // Cancelling while the tag still points at this runner clears the tag.
        job.cancelAndJoin()
        assertNull(view.taggedRunner())
        val other = CompositionRunner()
        view.setTag(2131230787, other)
        val shut = launch { runner.runTagged(view) }
        // Shutting down while the tag points at another runner leaves that tag in place.
        runner.state.value = CompositionRunner.State.ShutDown
        shut.join()
        assertSame(other, view.taggedRunner())
    }

    @Test
    fun billingLoggerSendsUnlessFlaggedAndSwallowsFailures() {
        val sent = ArrayList<LogEvent>()
        val result = com.android.billingclient.api.BillingResult(3, "")
        // An uninitialized timer sends the billing result as an event's payload.
        BillingRetryTimer(EventSink { sent += it }).logResult(result)
        assertSame(result, sent.single().payload)
        // With initialized set, nothing is sent, so the count stays at 1.
        BillingRetryTimer(EventSink { sent += it }, initialized = true).logResult(result)
        assertEquals(1, sent.size)
        // A sink that throws, or an object that is not an EventSink, lets no exception escape.
        BillingRetryTimer(EventSink { error("down") }).logResult(result)
        BillingRetryTimer("not a sink").logResult(result)
    }

    @Test
    fun billingDelaysAreZeroUnlessFlagged() = runBlocking {
        val state = BillingState(Backoff(2), false)
        // Only the flagged timer with backoff 2 returns a delay, 6,000,000 for a base of
        // 3,000,000; the unflagged timer and backoff 0 give 0.
        val delays = listOf(BillingRetryTimer(state), BillingRetryTimer(state, true), BillingRetryTimer(BillingState(Backoff(0), false), true))
        assertEquals(listOf(0L, 6_000_000L, 0L), delays.map { it.computeDelay(1, 0, 3_000_000) })
        // An unflagged timer waits 0, a flagged one 15, and a flagged one whose BillingState flag
        // is also set waits the plain 5.
        assertEquals(Duration(0), BillingRetryTimer(state).awaitDelay(0, 5))
        assertEquals(Duration(15), BillingRetryTimer(state, true).awaitDelay(0, 5))
        assertEquals(Duration(5), BillingRetryTimer(BillingState(Backoff(2), true), true).awaitDelay(0, 5))
    }

    /** Little-endian flatbuffer: list vtable 0, list 8, item vtable 16, entry vector 36, then the items. */
    private fun metadata(vararg codepoints: IntArray): MetadataList {
        val b = ByteBuffer.allocate(1024).order(ByteOrder.LITTLE_ENDIAN)
        // The list vtable is 8 bytes and has field 1 at offset 4. The list table at 8 points back
        // 8 to that vtable, and its field at 12 points 24 ahead to the vector at 36, which starts
        // with the item count.
        b.putShort(0, 8).putShort(2, 8).putShort(6, 4).putInt(8, 8).putInt(12, 24).putInt(36, codepoints.size)
        // Item vtable at 16: 18 bytes long, a 12-byte table, field 0 at 4 and field 6 at 8, with
        // fields 1 to 5 absent.
        shortArrayOf(18, 12, 4, 0, 0, 0, 0, 0, 8).forEachIndexed { i, s -> b.putShort(16 + 2 * i, s) }
        // Items start right after the vector's offsets, one 4-byte slot per entry.
        var p = 40 + 4 * codepoints.size
        codepoints.forEachIndexed { i, cps ->
            b.putInt(40 + 4 * i, p - 40 - 4 * i).putInt(p, p - 16).putInt(p + 4, cps.firstOrNull() ?: 0).putInt(p + 8, 4).putInt(p + 12, cps.size)
            cps.forEachIndexed { j, cp -> b.putInt(p + 16 + 4 * j, cp) }
            // The next item follows the 16-byte header plus 4 bytes per codepoint.
            p += 16 + 4 * cps.size
        }
        // The root list table sits at offset 8.
        return MetadataList(b, 8)
    }

    @Test
    fun emojiIndexKeepsIdsAndPathsAndRejectsEmptyEntries() {
        val index = ScanUploader(Typeface.DEFAULT, metadata(intArrayOf(0x1F600), intArrayOf(0x1F44D, 0x1F3FB)))
        // The index concatenates each entry's first codepoint in UTF-16, and each one takes a
        // surrogate pair.
        assertEquals("\uD83D\uDE00\uD83D\uDC4D", String(index.queue as CharArray))
        val root = index.state as EmojiNode
        assertNotNull(root[0x1F600]!!.entry)
        // A codepoint reached only as the prefix of a longer sequence gets a node but no entry;
        // the full two-codepoint path ends in an entry.
        assertNull(root[0x1F44D]!!.entry)
        assertNotNull(root[0x1F44D]!![0x1F3FB]!!.entry)
        // An entry with no codepoints is rejected.
        assertThrows(IllegalArgumentException::class.java) { ScanUploader(Typeface.DEFAULT, metadata(intArrayOf(0x1F600), intArrayOf())) }
    }

    @Test
    fun factoryBuildsANewUploaderEachCall() {
        val executor = Executor { it.run() }
        val (first, second) = List(2) { object : Collaborator {} }
        val lazy = Dependency { null }
        // Each provider is asked once per get, and its value is stored. The third provider's
        // value, lazy, is itself a Dependency and is kept without being called.
        val factory = ScanUploader(DependencyProvider { executor }, DependencyProvider { first }, Dependency { lazy }, DependencyProvider { second })
        val built = factory.get() as ScanUploader
        assertEquals(listOf(executor, first, lazy, second), listOf(built.source, built.queue, built.state, built.listeners))
        // get builds a new uploader on every call.
        assertNotSame(built, factory.get())
    }

    class Note : ScreenModel()
    class Other : ScreenModel()

    @Test
    fun modelStoreReusesAttachesAndReplacesByKey() {
        val registry = HashMap<ScreenModel, Any>()
        val factory = object : RequeryFactory(registry, "lifecycle") {
            override fun createWithExtras(modelClass: Class<*>, extras: Extras) = (modelClass.getDeclaredConstructor()
                .newInstance() as ScreenModel).also { assertEquals("k", extras.map[ExtrasKeys.modelKey]) }
        }
        val store = ModelStore()
        val provider = ScanUploader(store, factory, Extras())
        val note = provider.getModel(Note::class, "k")
        /**
         * A freshly built model is not put in the registry.
         */
        assertTrue(registry.isEmpty())
        assertSame(note, provider.getModel(Note::class, "k"))
        /**
         * Reusing the stored model records it in the registry with the factory's "lifecycle"
         * value.
         */
        assertEquals("lifecycle", registry[note])
        val other = provider.getModel(Other::class, "k")
        /**
         * Asking for another class under the same key clears the old model and stores the new one
         * under that key.
         */
        assertTrue(note.isCleared)
        assertSame(other, store.models["k"])
    }

    @Test
    fun decayVelocityFallsToHalfAtHalfTheFling() {
        val density = ScreenDensity(2f)
        // Duration in milliseconds of a 3000 fling at density 2.
        val millis = FlingMath(density).flingInfo(3000f).duration
        val decay = ScanUploader(density)
        val (at, speed) = listOf(AnimVector(0f), AnimVector(-3000f))
        assertEquals(-3000f, decay.decayVelocityAt(0L, at, speed)[0], 5f)
        // Half the duration in nanoseconds is millis × 500,000, and the velocity there is half,
        // -1500, within 5.
        assertEquals(-1500f, decay.decayVelocityAt(millis * 500_000L, at, speed)[0], 5f)
    }

    @Test
    fun vectorSpecRunsComponentsAndLastsAsTheLongest() {
        // Component 0 gets a 200 ms linear tween, and the other gets the default tween, which the
        // checks below show to be 300 ms with fastOutSlowIn.
        val linear = PdfWriter.createTweenSpec(200, Easing { it }, 0)
        val defaults = PdfWriter.createTweenSpec(0, null, 5)
        val spec = ScanUploader(FloatSpecs { if (it == 0) linear else defaults })
        val (from, to, still) = listOf(AnimVector(0f, 0f), AnimVector(10f, 10f), AnimVector(0f, 0f))
        // The vector lasts as long as its longest component, 300 ms.
        assertEquals(300_000_000L, spec.durationNanos(from, to, still))
        val half = spec.valueAt(150_000_000L, from, to, still)
        // At 150 ms the linear component is 150/200 of the way, giving 7.5, while the other is
        // halfway through 300 ms, eased.
        assertEquals(7.5f, half[0], 1e-3f)
        assertEquals(10 * Easings.fastOutSlowIn.transform(0.5f), half[1], 1e-3f)
        // The linear speed is 10 over 0.2 s, 50 per second, which also holds at the end.
        assertEquals(50f, spec.velocityAt(100_000_000L, from, to, still)[0], 0.5f)
        assertEquals(50f, spec.endVelocity(from, to, still)[0], 0.5f)
        val spring = ScanUploader(FloatSpecs { PdfWriter.createSpringSpec(0f, 0f, Any(), 7) })
        val (a, b) = listOf(AnimVector(0f), AnimVector(1f))
        // A spring sampled at its own duration sits at the target within 0.01.
        assertEquals(1f, spring.valueAt(spring.durationNanos(a, b, a), a, b, a)[0], 0.01f)
    }

    /**
     * Each node consumes a fixed vertical amount both before and after a fling.
     */
    private fun node(consumes: Float, parent: ScrollNode? = null) = ScrollNode(object : NestedScrollConnection {
        override suspend fun onPreFling(available: Velocity) = Velocity(0f, consumes)
        override suspend fun onPostFling(consumed: Velocity, available: Velocity) = Velocity(0f, consumes)
    }, parent)

    @Test
    fun flingGoesToParentOrFallbackAndScopeNeedsAttaching() = runBlocking {
        val fling = pack(0f, 100f)
        val child = node(0f, node(30f))
        // Pre-fling returns what the parent consumes, 30, and a node without a parent gives 0.
        assertEquals(pack(0f, 30f), ScanUploader(child, null, null, null).dispatchPreFling(fling).packed)
        assertEquals(0L, ScanUploader(node(0f), null, null, null).dispatchPreFling(fling).packed)
        // Post-fling prefers the parent's 30 over the fallback's 20, uses the fallback only when
        // there is no parent, and gives 0 when there is neither.
        assertEquals(pack(0f, 30f), ScanUploader(child, node(20f), null, null).dispatchPostFling(0L, fling).packed)
        assertEquals(pack(0f, 20f), ScanUploader(node(0f), node(20f), null, null).dispatchPostFling(0L, fling).packed)
        assertEquals(0L, ScanUploader(null, null, null, null).dispatchPostFling(0L, fling).packed)
        // getNestedScope throws when the scope source gives null, before attaching, and otherwise
        // returns that scope.
        assertThrows(IllegalStateException::class.java) { ScanUploader(null, null, ScopeSource { null }, null).getNestedScope() }
        assertSame(this, ScanUploader(null, null, ScopeSource { this }, null).getNestedScope())
    }

    private fun backDispatcher() = ScanUploader(null, DispatcherCore(), LinkedHashSet<EventHandler>(), LinkedHashSet<EventInput>())

    private fun handler(started: MutableList<String>, name: String) = object : EventHandler() {
        override fun onStarted(event: GestureEvent) { started += name }
    }

    @Test
    fun backDispatcherStartsTheNewestHandlerOnlyWhenIdle() {
        val dispatcher = backDispatcher()
        val input = EventInput()
        dispatcher.addObserver(input)
        val started = ArrayList<String>()
        ScanUploader.registerHandler(dispatcher, handler(started, "old"))
        ScanUploader.registerHandler(dispatcher, handler(started, "new"))
        // Registering handlers marks the observed input as having handlers.
        assertTrue(input.hasHandlers)
        val event = GestureEvent(0.1f)
        // The first start goes only to the newest handler. A second start while one is running is
        // ignored, and the core keeps the first event.
        dispatcher.dispatchStart(input, event)
        dispatcher.dispatchStart(input, GestureEvent(0.2f))
        assertEquals(listOf("new"), started)
        assertSame(event, (dispatcher.queue as DispatcherCore).state.value!!.event)
    }

    @Test
    fun backDispatcherRejectsForeignHandlersAndPriorities() {
        val handler = handler(ArrayList(), "h")
        ScanUploader.registerHandler(backDispatcher(), handler)
        // A handler already registered with another dispatcher is rejected, and so is priority 2.
        assertThrows(IllegalArgumentException::class.java) { ScanUploader.registerHandler(backDispatcher(), handler) }
        assertThrows(IllegalArgumentException::class.java) { backDispatcher().enqueueWithPriority(PriorityEventInput(), 2) }
        val input = PriorityEventInput()
        // Priority 0 attaches the input to the dispatcher that enqueued it.
        assertSame(backDispatcher().apply { enqueueWithPriority(input, 0) }, input.dispatcher)
    }
}
