/*
 * Acts as several unrelated helpers that share one class: an emoji-sequence index built from a
 * metadata list, a dependency factory, a vector animation spec that combines per-dimension float
 * specs, a decay animation, an async-call dispatcher, nested-scroll and gesture dispatchers, a
 * screen-model provider, and a scan import/upload controller. The four untyped fields hold
 * different objects depending on which constructor built the instance. Each method casts those
 * fields to the types its own role needs, so a method works only on an instance built by the
 * matching constructor. The scan methods drive the UI through a MutableStateFlow of ScanUiState
 * held in state.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import java.io.File
import java.io.InterruptedIOException
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * The fields are typed Any? because each constructor stores a different kind of object in the same
 * slot, and every method relies on the cast that matches its role.
 */
class ScanUploader : InstanceFactory, VectorSpec, FiniteVectorSpec {
    /**
     * Holds, by role, the two-chars-per-entry codepoint array, the model factory, the ready-call
     * deque, the DispatcherCore, the fallback scroll node, or the cached value vector that valueAt
     * reuses.
     */
    @JvmField
    var queue: Any? = null

    /**
     * Holds, by role, the emoji trie root, the model extras, the running-call deque, the scan UI
     * state flow, the cached velocity vector, the scope source, the handler set, or a
     * CapacityHolder.
     */
    @JvmField
    var state: Any? = null

    /**
     * Holds, by role, the typeface, the SyncLock that guards getModel, the third call deque, the
     * set of registered inputs, or the cached end-velocity vector.
     */
    @JvmField
    var listeners: Any? = null

    /**
     * Holds, by role, the metadata list, the model store, the call executor (created lazily when
     * null), the per-dimension FloatSpecs, the DecayHolder, the scroll node, or the first
     * provider.
     */
    @JvmField
    var source: Any? = null

    /** The scanning role's context and the folder its page images go to. */
    @JvmField
    var context: Any? = null

    @JvmField
    var outputDir: Any? = null

    /**
     * Builds the emoji index: each metadata entry's codepoint goes into queue, and its sequence is
     * inserted into the EmojiNode trie held in state.
     */
    constructor(typeface: Typeface, metadataList: MetadataList) {
        this.listeners = typeface
        this.source = metadataList
        this.state = EmojiNode(1024)
        // Length of the entry vector stored in field 6 of the metadata list.
        val listOffset = metadataList.offset(6)
        val entryCount: Int
        // An offset of 0 means the field is absent, so the list is treated as empty. Otherwise the
        // int at position+offset is a relative offset to the vector, and the vector's first int is
        // its length.
        if (listOffset != 0) {
            val vectorStart = listOffset + metadataList.position
            val vectorData = metadataList.buffer.getInt(vectorStart) + vectorStart
            entryCount = metadataList.buffer.getInt(vectorData)
        } else {
            entryCount = 0
        }
        // Each entry gets two chars, which is enough for a surrogate pair.
        queue = CharArray(entryCount * 2)
        val countOffset = metadataList.offset(6)
        val count: Int
        if (countOffset != 0) {
            val vectorStart = countOffset + metadataList.position
            val vectorData = metadataList.buffer.getInt(vectorStart) + vectorStart
            count = metadataList.buffer.getInt(vectorData)
        } else {
            count = 0
        }
        for (index in 0 until count) {
            val entry = EmojiEntry(this, index)
            val item = entry.item()
            val idOffset = item.offset(4)
            // Writes one char for a BMP codepoint or two for a supplementary one, starting at
            // index*2. A missing id field writes codepoint 0.
            Character.toChars(
                if (idOffset != 0) item.buffer.getInt(idOffset + item.position) else 0,
                queue as CharArray,
                index * 2
            )
            // Length of the codepoint vector stored in field 16 of the item.
            val codepointsItem = entry.item()
            val codepointsOffset = codepointsItem.offset(16)
            val codepointsLength: Int
            if (codepointsOffset != 0) {
                val vectorStart = codepointsOffset + codepointsItem.position
                val vectorData = codepointsItem.buffer.getInt(vectorStart) + vectorStart
                codepointsLength = codepointsItem.buffer.getInt(vectorData)
            } else {
                codepointsLength = 0
            }
            // An entry whose codepoint vector is absent or empty is rejected before it reaches the
            // trie.
            if (codepointsLength <= 0) {
                Errors.throwIllegalArgument("invalid metadata codepoint length")
                throw NullPointerException()
            }
            val root = this.state as EmojiNode
            val lengthItem = entry.item()
            val lengthOffset = lengthItem.offset(16)
            val length: Int
            if (lengthOffset != 0) {
                val vectorStart = lengthOffset + lengthItem.position
                val vectorData = lengthItem.buffer.getInt(vectorStart) + vectorStart
                length = lengthItem.buffer.getInt(vectorData)
            } else {
                length = 0
            }
            // The last argument is an inclusive end index, so a 3-codepoint sequence is inserted
            // with put(entry, 0, 2).
            root.put(entry, 0, length - 1)
        }
    }

    /**
     * Stores its arguments as source, queue, state, listeners in that order. get() relies on this
     * order when it passes the executor first.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?) {
        source = first
        queue = second
        state = third
        listeners = fourth
    }

    /**
     * Model-provider role: getModel reads the store, factory and extras from these fields and
     * locks on the SyncLock.
     */
    constructor(store: ModelStore, factory: ModelFactory?, extras: Extras) {
        this.source = store
        this.queue = factory
        this.state = extras
        listeners = SyncLock()
    }

    /**
     * Kind 6 sets only state, to a CapacityHolder. Any other kind creates the three deques that
     * promoteReadyCalls and finished use as the ready, running and third queues.
     */
    constructor(kind: Int) {
        when (kind) {
            6 -> state = CapacityHolder(10, this)
            else -> {
                queue = ArrayDeque<Any?>()
                state = ArrayDeque<Any?>()
                this.listeners = ArrayDeque<Any?>()
            }
        }
    }

    constructor(source: Any?) {
        this.source = source
    }

    /**
     * Delegates first, so source also holds the context. The state flow must exist before any scan
     * method runs, because they all cast state to it.
     */
    constructor(context: Context) : this(context as Any?) {
        this.context = context
        outputDir = File(context.filesDir, "skany")
        state = MutableStateFlow(ScanUiState())
    }

    /**
     * Decay role: decayVelocityAt reads the DecayHolder from source.
     */
    constructor(density: ScreenDensity) : this(DecayHolder(28, density))

    constructor()

    /**
     * Decodes the picked images into pages on the IO dispatcher and appends them to the pages
     * already in state. An empty list returns without touching the state.
     */
    suspend fun importImages(images: List<*>) {
        val uiState = this.state as MutableStateFlow<ScanUiState>
        if (images.isEmpty()) {
            return
        }
        uiState.update { it.copy(isImporting = true, errorMessage = null) }
        try {
            // The SuspendWorker block runs on Dispatchers.IO, and its result is cast to the page
            // list. Images it could not read appear to be left out, which is why the size check
            // below compares the two counts.
            val pages = withContext(Dispatchers.IO, SuspendWorker(this, images, null, 5)) as List<ScanPage>
            uiState.update { it.copy(pages = it.pages + pages) }
            // With 5 images and 3 pages, the message reports 2 of 5 as unreadable.
            if (pages.size < images.size) {
                uiState.update {
                    it.copy(
                        errorMessage = "Nie uda\u0142o si\u0119 odczyta\u0107 " + (images.size - pages.size) +
                            " z " + images.size + " zdj\u0119\u0107."
                    )
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates and is not shown as an import error.
            // The finally block still clears isImporting.
            throw e
        } catch (e: Exception) {
            uiState.update {
                it.copy(
                    errorMessage = "Nie uda\u0142o si\u0119 przygotowa\u0107 stron: " +
                        (e.localizedMessage ?: "b\u0142\u0105d")
                )
            }
        } finally {
            uiState.update { it.copy(isImporting = false) }
        }
    }

    /**
     * A set add returns false for a duplicate, so each input reaches the DispatcherCore only once,
     * always with priority -1.
     */
    fun addObserver(input: EventInput) {
        if ((this.listeners as LinkedHashSet<EventInput>).add(input)) {
            (this.queue as DispatcherCore).addInput(this, input, -1)
        }
    }

    /**
     * The duration is the longest of the per-dimension durations. For example, 200 ms and 350 ms
     * give 350 ms, and a zero-size vector gives 0.
     */
    override fun durationNanos(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): Long {
        val size = initialValue.size()
        var duration = 0L
        for (index in 0 until size) {
            duration = Math.max(
                duration,
                (this.source as FloatSpecs).get(index)
                    .floatDuration(initialValue.get(index), targetValue.get(index), initialVelocity.get(index))
            )
        }
        return duration
    }

    /**
     * Only priorities 0 and 1 are accepted. A duplicate input is ignored, the same way as in
     * addObserver.
     */
    fun enqueueWithPriority(input: PriorityEventInput, priority: Int) {
        if (priority != 1 && priority != 0) {
            Errors.throwIllegalArgument(StringHelpers.concat("Unsupported priority value: ", priority))
            return
        }
        if ((this.listeners as LinkedHashSet<PriorityEventInput>).add(input)) {
            (this.queue as DispatcherCore).addInput(this, input, priority)
        }
    }

    /**
     * Runs the PdfBuildTask block on the Default dispatcher. sendScans casts the result to a list
     * of PdfFile.
     */
    suspend fun prepareDocument(): Any? {
        return withContext(Dispatchers.Default, PdfBuildTask(this, null, 2))
    }

    /**
     * Resolves all four providers on every call and returns a new instance each time, built
     * through the four-argument constructor.
     */
    override fun get(): Any {
        val executor = (source as DependencyProvider).get() as Executor
        val first = (queue as DependencyProvider).get() as Collaborator
        val dependency = (state as Dependency).get() as Dependency
        val second = (listeners as DependencyProvider).get() as Collaborator
        return ScanUploader(executor, first, dependency, second)
    }

    /**
     * Deletes every page file first, then resets pages, results and both messages. The result of
     * each delete is ignored.
     */
    fun cancelAll() {
        val uiState = this.state as MutableStateFlow<ScanUiState>
        val iterator = uiState.value.pages.iterator()
        while (iterator.hasNext()) {
            iterator.next().file.delete()
        }
        val empty = emptyList<Nothing>()
        uiState.update { it.copy(pages = empty, errorMessage = null, results = empty, noticeMessage = null) }
    }

    /**
     * Deletes the page files but leaves the state alone. sendScans clears pages itself right after
     * calling this.
     */
    fun cancelPending() {
        val iterator = (this.state as MutableStateFlow<ScanUiState>).value.pages.iterator()
        while (iterator.hasNext()) {
            iterator.next().file.delete()
        }
    }

    /**
     * Acts only when no gesture is active (priority 0). It claims the gesture with priority -1,
     * and only a non-null event notifies the handler and publishes GestureStarted.
     */
    fun dispatchStart(input: EventInput, event: GestureEvent?) {
        val core = this.queue as DispatcherCore
        if (core.activePriority == 0) {
            val handler = core.findHandler(-1)
            core.activeHandler = handler
            core.activePriority = -1
            core.activeInput = input
            if (event != null) {
                handler?.onStarted(event)
                core.state.value = GestureStarted(event)
            }
        }
    }

    /**
     * Fills one cached vector, created from initialVelocity on the first call, and returns that
     * same object every time. Each call overwrites the previous result.
     */
    override fun velocityAt(
        playTimeNanos: Long,
        initialValue: AnimVector,
        targetValue: AnimVector,
        initialVelocity: AnimVector
    ): AnimVector {
        if (this.state == null) {
            this.state = initialVelocity.newVector()
        }
        val velocity = this.state as AnimVector
        val size = velocity.size()
        for (index in 0 until size) {
            (this.state as AnimVector).set(
                index,
                (this.source as FloatSpecs).get(index).floatVelocity(
                    playTimeNanos,
                    initialValue.get(index),
                    targetValue.get(index),
                    initialVelocity.get(index)
                )
            )
        }
        return this.state as AnimVector
    }

    /**
     * Forwards to the parent node when the source node has one. Otherwise it uses the node stored
     * in queue. With neither, the result is 0.
     */
    suspend fun dispatchPostFling(consumed: Long, available: Long): FlingVelocity {
        val node = this.source as ScrollNode?
        val parent = if (node != null) node.parentNode() else null
        var result = 0L
        if (parent == null) {
            val fallback = this.queue as ScrollNode?
            if (fallback != null) {
                result = fallback.onPostFling(consumed, available).packed
            }
        } else {
            val sameNode = this.source as ScrollNode?
            val sameParent = if (sameNode != null) sameNode.parentNode() else null
            if (sameParent != null) {
                result = sameParent.onPostFling(consumed, available).packed
            }
        }
        return FlingVelocity(result)
    }

    /**
     * Same scheme as velocityAt, but the cached vector lives in queue and is created from
     * initialValue.
     */
    override fun valueAt(
        playTimeNanos: Long,
        initialValue: AnimVector,
        targetValue: AnimVector,
        initialVelocity: AnimVector
    ): AnimVector {
        if (this.queue == null) {
            this.queue = initialValue.newVector()
        }
        val value = this.queue as AnimVector
        val size = value.size()
        for (index in 0 until size) {
            (this.queue as AnimVector).set(
                index,
                (this.source as FloatSpecs).get(index).floatValue(
                    playTimeNanos,
                    initialValue.get(index),
                    targetValue.get(index),
                    initialVelocity.get(index)
                )
            )
        }
        return this.queue as AnimVector
    }

    /**
     * Same scheme again, with the cached vector kept in listeners.
     */
    override fun endVelocity(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector {
        if (this.listeners == null) {
            this.listeners = initialVelocity.newVector()
        }
        val endVelocity = this.listeners as AnimVector
        val size = endVelocity.size()
        for (index in 0 until size) {
            (this.listeners as AnimVector).set(
                index,
                (this.source as FloatSpecs).get(index)
                    .floatEndVelocity(initialValue.get(index), targetValue.get(index), initialVelocity.get(index))
            )
        }
        return this.listeners as AnimVector
    }

    /**
     * Pre-fling goes only to the parent node. Without a parent it reports 0, and there is no
     * fallback node as in post-fling.
     */
    suspend fun dispatchPreFling(available: Long): FlingVelocity {
        var parent: ScrollNode? = null
        val node = this.source as ScrollNode?
        if (node != null) {
            parent = node.parentNode()
        }
        val result: Long
        if (parent == null) {
            result = 0L
        } else {
            result = parent.onPreFling(available).packed
        }
        return FlingVelocity(result)
    }

    /**
     * The call is removed under the instance lock. A call that is not in the deque raises
     * AssertionError. Promotion runs after the lock is released, so a slot freed here can be
     * reused straight away.
     */
    fun finishCall(deque: ArrayDeque<Any?>, call: Any?) {
        synchronized(this) {
            if (!deque.remove(call)) {
                throw AssertionError("Call wasn't in-flight!")
            }
        }
        promoteReadyCalls()
    }

    /**
     * Releases the call's per-host slot before removing it from the running deque held in state.
     */
    fun finished(asyncCall: AsyncCall) {
        asyncCall.callsPerHost.decrementAndGet()
        finishCall(this.state as ArrayDeque<Any?>, asyncCall)
    }

    /**
     * Throws when no scope is attached, so callers never receive a null scope.
     */
    fun getNestedScope(): NestedCoroutineScope? {
        val scope = (this.state as ScopeSource).current()
        if (scope != null) return scope
        Errors.throwIllegalState("in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first.")
        return null
    }

    /**
     * Computes each dimension's decay velocity from a fling estimate. It converts play time to
     * milliseconds, takes the fraction of the fling duration (1.0 when the duration is not
     * positive), and scales the spline coefficient by distance/duration*1000 to get units per
     * second. For example, distance 500, duration 250 ms and coefficient 0.5 give 1000, signed
     * like the initial velocity.
     */
    fun decayVelocityAt(playTimeNanos: Long, initialValue: AnimVector, initialVelocity: AnimVector): AnimVector {
        if (this.state == null) {
            this.state = initialValue.newVector()
        }
        val velocity = this.state as AnimVector
        val size = velocity.size()
        for (index in 0 until size) {
            val holder = this.source as DecayHolder
            val startVelocity = initialVelocity.get(index)
            val playTimeMillis = playTimeNanos / 1000000L
            val estimate = holder.calculator.flingInfo(startVelocity)
            val duration = estimate.duration
            val coefficient = FlingSpline.motionAt(
                if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0f
            ).velocityCoefficient
            (this.state as AnimVector).set(
                index,
                Math.signum(estimate.initialVelocity) * coefficient * estimate.distance / duration * 1000.0f
            )
        }
        return this.state as AnimVector
    }

    /**
     * Returns the cached model for the key when it has the requested class. Otherwise it creates
     * one through the factory with a copy of the extras that carries the key, stores it, and
     * clears any model it replaced. A missing model fails isInstance, so it is created.
     */
    fun getModel(modelClass: KClass<*>, key: String): ScreenModel {
        var model: ScreenModel?
        synchronized(this.listeners as SyncLock) {
            val store = this.source as ModelStore
            model = store.models[key]
            if (modelClass.isInstance(model)) {
                val factory = this.queue as ModelFactory?
                if (factory is RequeryFactory) {
                    val lifecycle = factory.lifecycle
                    if (lifecycle != null) {
                        // A reused model is attached to the factory's registry only when the
                        // factory is a RequeryFactory with a lifecycle.
                        HandleAttacher.attachIfNeeded(model!!, factory.registry!!, lifecycle)
                    }
                }
            } else {
                val extras = MutableExtras(this.state as Extras)
                extras.map.put(ExtrasKeys.modelKey, key)
                val factory = this.queue as ModelFactory
                // Falls back from the KClass overload to the extras overload to the plain create,
                // each time an AbstractMethodError shows the factory does not implement the newer
                // method.
                model = try {
                    factory.createForKClass(modelClass, extras)
                } catch (e: AbstractMethodError) {
                    try {
                        factory.createWithExtras(modelClass.java, extras)
                    } catch (e1: AbstractMethodError) {
                        factory.create(modelClass.java)
                    }
                }
                val previous = store.models.put(key, model!!)
                previous?.clear()
            }
        }
        return model!!
    }

    /**
     * Moves ready calls into the running deque while fewer than 64 are running and the call's host
     * has fewer than 5 active calls. It then executes the chosen calls outside the lock.
     */
    fun promoteReadyCalls() {
        val executableCalls = ArrayList<AsyncCall>()
        synchronized(this) {
            val iterator = (this.queue as ArrayDeque<AsyncCall>).iterator()
            while (iterator.hasNext()) {
                val asyncCall = iterator.next()
                // Uses break, not continue: once 64 calls run, no later ready call is examined.
                if ((this.state as ArrayDeque<AsyncCall>).size >= 64) {
                    break
                }
                // A call whose host already has 5 calls stays in the ready deque, and the loop
                // moves on to later calls.
                if (asyncCall.callsPerHost.get() < 5) {
                    iterator.remove()
                    asyncCall.callsPerHost.incrementAndGet()
                    executableCalls.add(asyncCall)
                    (this.state as ArrayDeque<AsyncCall>).add(asyncCall)
                }
            }
            // Running call count; the result is not used.
            synchronized(this) {
                (this.state as ArrayDeque<*>).size
                (this.listeners as ArrayDeque<*>).size
            }
        }
        for (asyncCall in executableCalls) {
            val executor = synchronized(this) {
                // Created on first use with no core threads, no thread limit, a 60-second
                // keep-alive and a SynchronousQueue, so every task is handed straight to a thread.
                if (this.source == null) {
                    val unit = TimeUnit.SECONDS
                    val workQueue = SynchronousQueue<Runnable>()
                    val name = HttpUtil.clientName + " Dispatcher"
                    val threadFactory = NamedThreadFactory(name, false)
                    this.source = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, unit, workQueue, threadFactory)
                }
                this.source as ThreadPoolExecutor
            }
            val realCall = asyncCall.call
            try {
                try {
                    executor.execute(asyncCall)
                    // On success the loop skips the finished call below, because the running call
                    // reports completion itself.
                    continue
                } catch (e: RejectedExecutionException) {
                    val interrupted = InterruptedIOException("executor rejected")
                    interrupted.initCause(e)
                    realCall.noMoreExchanges(interrupted)
                    asyncCall.responseCallback.onFailure(realCall, interrupted)
                }
            } catch (e: Throwable) {
                realCall.client.dispatcher.finished(asyncCall)
                throw e
            }
            realCall.client.dispatcher.finished(asyncCall)
        }
    }

    /**
     * Builds PDFs from the pages and uploads each one for OCR. It falls back to plain document
     * uploads when OCR returns 404, and reports the outcome through the state flow. It does
     * nothing when there is nothing to send or another operation is busy.
     */
    suspend fun sendScans(api: ClientApi) {
        val uiState = this.state as MutableStateFlow<ScanUiState>
        val current = uiState.value
        if (current.pagesToSend().isEmpty() || current.isBusy()) {
            return
        }
        uiState.update {
            it.copy(
                isUploading = true,
                progressText = "Przygotowuj\u0119 PDF\u2026",
                errorMessage = null,
                results = emptyList(),
                noticeMessage = null
            )
        }
        try {
            val files = prepareDocument() as List<PdfFile>
            // 20971520 bytes is 20 × 1024 × 1024. One oversized file stops the send before any
            // upload happens.
            val tooLarge = files.firstOrNull { it.bytes.size > 20971520 }
            if (tooLarge != null) {
                uiState.update {
                    it.copy(errorMessage = "Plik " + tooLarge.name + " przekracza 20 MB \u2014 zmniejsz liczb\u0119 stron.")
                }
                return
            }
            val results = ArrayList<ScanResult>()
            var failedCount = 0
            var ocrUnsupported = false
            var channelDisabled = false
            var index = 0
            for (file in files) {
                // Counts from 1, so the progress text for the second of three files reads 2/3.
                index++
                uiState.update {
                    it.copy(
                        progressText = if (files.size > 1) {
                            "Wysy\u0142am " + index + "/" + files.size + " do ksi\u0119gowania (OCR)\u2026"
                        } else {
                            "Wysy\u0142am do ksi\u0119gowania (OCR)\u2026"
                        }
                    )
                }
                try {
                    val response = api.uploadForOcr(file.name, file.bytes)
                    results.addAll(response.items())
                } catch (e: CancellationException) {
                    throw e
                } catch (e: ApiException) {
                    val status = e.statusCode()
                    // A 404 stops the OCR loop so that the fallback branch below can handle the
                    // upload.
                    if (status != null && status == 404) {
                        ocrUnsupported = true
                        break
                    }
                    // This error code ends the loop, and the branch after the loop reports it with
                    // the results gathered so far.
                    if (e.errorCode() == "KANAL_WYLACZONY") {
                        channelDisabled = true
                        break
                    }
                    val statusCode = e.statusCode()
                    // A 401 returns without a message. The finally block still clears the upload
                    // flags.
                    if (statusCode != null && statusCode == 401) {
                        return
                    }
                    // A fatal API error shows its message and abandons the remaining files. The
                    // pages stay in place.
                    if (e.isFatal()) {
                        uiState.update { it.copy(errorMessage = e.message) }
                        return
                    }
                    // A non-fatal failure is recorded as a result for that file, and the loop
                    // moves on.
                    failedCount++
                    results.add(ScanResult(file.name, e.message))
                } catch (e: Exception) {
                    failedCount++
                    results.add(ScanResult(file.name, ErrorMessages.describe(e, e.localizedMessage ?: "B\u0142\u0105d")))
                }
            }
            if (channelDisabled) {
                uiState.update {
                    it.copy(
                        errorMessage = "Biuro ma wy\u0142\u0105czony kana\u0142 \u201eWrzucone pliki PDF\u201d w automatyzacji Tabelo. Popro\u015b ksi\u0119gow\u0105 o w\u0142\u0105czenie go w Ustawieniach \u2192 Automatyzacja albo wy\u015blij plik w zak\u0142adce Dokumenty.",
                        results = results,
                        showResults = results.isNotEmpty()
                    )
                }
                return
            }
            if (ocrUnsupported) {
                uiState.update {
                    it.copy(progressText = "Serwer nie obs\u0142uguje jeszcze OCR z aplikacji \u2014 wysy\u0142am jako dokument\u2026")
                }
                // Fall back to plain document uploads.
                var uploadedCount = 0
                for (file in files) {
                    // Other failures only leave uploadedCount lower, and that count decides the
                    // outcome below.
                    val result = runCatching {
                        api.uploadDocument(
                            file.bytes,
                            file.name,
                            "application/pdf",
                            "Skan do zaksi\u0119gowania",
                            "Zeskanowano w aplikacji mobilnej \u2014 do zaksi\u0119gowania (OCR)"
                        )
                    }
                    // Cancellation ends the send instead of counting as a failed upload.
                    (result.exceptionOrNull() as? CancellationException)?.let { throw it }
                    if (result.isSuccess) {
                        uploadedCount++
                    }
                }
                // Pages are deleted only when every file uploaded. For example, 2 of 3 succeeding
                // keeps the pages and reports 2/3.
                if (uploadedCount == files.size) {
                    val notice = "Ten serwer Tabelo nie ma jeszcze trasy ksi\u0119gowania skan\u00f3w z aplikacji. " +
                        (if (uploadedCount == 1) "Plik (1) trafi\u0142" else "Pliki (" + uploadedCount + ") trafi\u0142y") +
                        " do Dokument\u00f3w z adnotacj\u0105 \u201edo zaksi\u0119gowania\u201d \u2014 ksi\u0119gowa przetworzy je r\u0119cznie."
                    cancelPending()
                    uiState.update { it.copy(pages = emptyList(), noticeMessage = notice, showResults = true) }
                } else {
                    uiState.update {
                        it.copy(
                            errorMessage = "Nie uda\u0142o si\u0119 wys\u0142a\u0107 skan\u00f3w (" +
                                uploadedCount + "/" + files.size + ")."
                        )
                    }
                }
                return
            }
            // Also true when prepareDocument yields no files, since 0 equals 0. The pages are kept
            // so the user can retry.
            if (failedCount == files.size) {
                uiState.update {
                    it.copy(
                        errorMessage = "Nie uda\u0142o si\u0119 wys\u0142a\u0107 skan\u00f3w \u2014 sprawd\u017a po\u0142\u0105czenie i spr\u00f3buj ponownie.",
                        results = results,
                        showResults = true
                    )
                }
                return
            }
            // Deletes the page files before pages is emptied, because cancelPending reads the file
            // list from the current state.
            cancelPending()
            uiState.update {
                it.copy(
                    pages = emptyList(),
                    errorMessage = if (failedCount > 0) {
                        "Nie wys\u0142ano " + failedCount + " z " + files.size +
                            " plik\u00f3w \u2014 zeskanuj je ponownie."
                    } else {
                        null
                    },
                    results = results,
                    showResults = true
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: ScanUploadException) {
            uiState.update { it.copy(errorMessage = e.message) }
        } catch (e: Exception) {
            uiState.update {
                it.copy(
                    errorMessage = "Nie uda\u0142o si\u0119 przygotowa\u0107 wysy\u0142ki: " +
                        (e.localizedMessage ?: "b\u0142\u0105d")
                )
            }
        } finally {
            // Runs on every path, including the early returns and cancellation, so the busy state
            // is always cleared.
            uiState.update { it.copy(isUploading = false, progressText = "") }
        }
    }

    companion object {
        /**
         * Ignores a handler that is already in the set. A handler that already has a dispatcher
         * causes a failure. A new handler goes to the front of the core's handlers, and the core
         * is then refreshed.
         */
        @JvmStatic
        fun registerHandler(dispatcher: ScanUploader, handler: EventHandler) {
            if ((dispatcher.state as LinkedHashSet<EventHandler>).add(handler)) {
                val core = dispatcher.queue as DispatcherCore
                if (handler.dispatcher == null) {
                    core.handlers.addFirst(handler)
                    handler.dispatcher = dispatcher
                    core.refresh()
                    return
                }
                Failures.throwFor(handler, "' is already registered with a dispatcher", "Handler '")
            }
        }
    }
}
