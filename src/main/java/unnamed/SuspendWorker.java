/*
 * Runs one of seven coroutine bodies, chosen by mode, over two captured values. Mode 0 updates
 * account status in an entitlements state flow and starts a purchase sync. Mode 1 installs a job
 * into a result slot, 2 writes bytes to a file, 3 stores period info in the flow, and 4 starts the
 * update checker once for one install source. Mode 5 saves scaled copies of scanned images, and
 * any other mode fetches text over HTTP. runStep clones the worker through create and runs the
 * clone's body, and the state flow updates use compare-and-set retry loops.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SuspendWorker extends SuspendLambda implements BinaryFunction {

    /**
     * Mutable because mode 1 fills it in create with the coroutine scope receiver; the other modes
     * set it once in the constructor.
     */
    public Object first;
    public final Object second;
    /**
     * Selects both the types create casts to and the branch runBody takes; 6 and any unknown value
     * take the default branch.
     */
    public final int mode;

    public SuspendWorker(Object first, Object second, Continuation completion, int mode) {
        super(2, completion);
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object runStep(Object receiver, Object completionArg) {
        Unit unit = Unit.INSTANCE;
        CoroutineScope scope = (CoroutineScope) receiver;
        Continuation continuation = (Continuation) completionArg;
        switch(mode) {
            case 0:
                ((SuspendWorker) create(continuation, scope)).runBody(unit);
                return unit;
            case 1:
                return ((SuspendWorker) create(continuation, scope)).runBody(unit);
            case 2:
                ((SuspendWorker) create(continuation, scope)).runBody(unit);
                return unit;
            case 3:
                ((SuspendWorker) create(continuation, scope)).runBody(unit);
                return unit;
            case 4:
                ((SuspendWorker) create(continuation, scope)).runBody(unit);
                return unit;
            case 5:
                return ((SuspendWorker) create(continuation, scope)).runBody(unit);
            default:
                return ((SuspendWorker) create(continuation, scope)).runBody(unit);
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        switch (mode) {
            case 0:
                return new SuspendWorker((AuthSessionManager) first, (PasswordRequest) second, continuation, 0);
            case 1:
                SuspendWorker created = new SuspendWorker((ResultSlot) second, continuation);
                created.first = value;
                return created;
            case 2:
                return new SuspendWorker((File) first, (FileChunk) second, continuation, 2);
            case 3:
                return new SuspendWorker((EntitlementsStore) first, (PeriodInfo) second, continuation, 3);
            case 4:
                return new SuspendWorker((AuthSessionManager) first, (MutableValue) second, continuation, 4);
            case 5:
                return new SuspendWorker((ScanUploader) first, (List) second, continuation, 5);
            default:
                return new SuspendWorker((String) first, (UpdatePrefs) second, continuation, 6);
        }
    }

    @Override
    public final Object runBody(Object input) {
        try {
            switch (mode) {
                case 0:
                    ResultUtils.throwOnFailure(input);
                    EntitlementsStore store = ((AuthSessionManager) first).entitlements;
                    PasswordRequest request = (PasswordRequest) second;
                    request.getClass();
                    String label = request.label;

                    MutableStateFlow stateFlow = store.state;
                    Object oldValue;
                    ScreenState state;

                    Mode requestMode;
                    Status status;
                    Status newStatus;
                    ScreenState newState;

                    // Reads a snapshot, derives the new state from it and retries until
                    // compareAndSet succeeds. A concurrent change therefore makes the loop rebuild
                    // from the newer value instead of overwriting it.
                    do {
                        oldValue = stateFlow.getValue();
                        state = (ScreenState) oldValue;

                        AccountDetails prevDetails = state.details;
                        // Without existing details, the update starts from fresh details labeled
                        // with the request label, or "none" when that is null.
                        if (prevDetails == null) {
                            prevDetails = new AccountDetails(label == null ? "none" : label);
                        }

                        requestMode = request.mode;
                        status = prevDetails.status;
                        // Maps the request mode to a status code: null gives 4, and ordinals 0, 1
                        // and 2 give 6, 5 and 3. Any other ordinal logs and returns null before
                        // the flow is written or the sync launched.
                        if (requestMode == null) {
                            newStatus = Status.withStatus(status, 4);
                        } else {
                            switch (requestMode.ordinal()) {
                                case 0:
                                    newStatus = Status.withStatus(status, 6);
                                    break;
                                case 1:
                                    newStatus = Status.withStatus(status, 5);
                                    break;
                                case 2:
                                    newStatus = Status.withStatus(status, 3);
                                    break;
                                default:
                                    Logger.error();
                                    return null;
                            }
                        }

                        String newLabel;
                        // Request values win for label and region, with the previous ones used
                        // when they are null; plan, items and token are carried over.
                        if (label != null) {
                            newLabel = label;
                        } else {
                            newLabel = prevDetails.label;
                        }

                        String region = request.region;
                        if (region == null) {
                            region = prevDetails.region;
                        }

                        Plan plan = prevDetails.plan;
                        List items = prevDetails.items;
                        String token = prevDetails.token;


                        AccountDetails newDetails = new AccountDetails(newStatus, newLabel, region, plan, items, token);

                        newState = ScreenState.copyOf(state, newDetails, false, null, null, false, null, false, false, null, null, null, false, 8190);

                    } while(!stateFlow.compareAndSet(oldValue, newState));

                    Launcher.launch(store.scope, null, new PurchaseSync(store, null, 0), 3);
                    return Unit.INSTANCE;
                case 1:
                    ResultUtils.throwOnFailure(input);
                    CoroutineScope scope = (CoroutineScope) first;
                    ResultSlot slot = (ResultSlot) second;

                    // Atomically takes and clears the previous handle, which the cleanup block
                    // receives along with the slot.
                    Handle block = (Handle) slot.pending.getAndSet(null);
                    Job job = Launcher.launch(scope, null, new SlotCleanupBlock(block, slot, null, 16), 3);

                    while (true) {
                        // Installs the new job only into an empty slot, returning true. If another
                        // value got there first it returns false, and if the slot went back to
                        // null between the failed swap and the read it tries again.
                        if (slot.pending.compareAndSet(null, job)) {
                            return true;
                        }
                        Object current = slot.pending.get();
                        if (current == null) {
                            continue;
                        }
                        return false;
                    }
                case 2:
                    ResultUtils.throwOnFailure(input);
                    File file = (File) first;
                    byte[] data = ((FileChunk) second).data;
                    FileOutputStream output = new FileOutputStream(file);
                    // On a write error, the stream and the error go to Closeables.closeFinally
                    // before the error is rethrown; on success the stream is closed normally.
                    try {
                        output.write(data);
                    } catch (Throwable writeError) {
                        Closeables.closeFinally(output, writeError);
                        throw writeError;
                    }
                    output.close();
                    return Unit.INSTANCE;

                case 3:
                    ResultUtils.throwOnFailure(input);
                    EntitlementsStore periodsStore = (EntitlementsStore) first;
                    PeriodInfo period = (PeriodInfo) second;

                    MutableStateFlow periodsFlow = periodsStore.state;
                    Object oldPeriodsValue;
                    ScreenState periodsState;
                    ScreenState newPeriodsState;

                    // Same compare-and-set loop as mode 0, with the wrapped periods rebuilt on
                    // every retry.
                    do {
                        oldPeriodsValue = periodsFlow.getValue();
                        periodsState = (ScreenState) oldPeriodsValue;

                        Periods newPeriods = Periods.wrap(period);
                        newPeriodsState = ScreenState.copyOf(periodsState, null, false, null, null, false, null, false, false, null, newPeriods, null, false, 7615);
                    } while (!periodsFlow.compareAndSet(oldPeriodsValue, newPeriodsState));

                    return Unit.INSTANCE;
                case 4:
                    ResultUtils.throwOnFailure(input);
                    MutableValue installSource = (MutableValue) second;

                    // Only the STRONA install source triggers the checker. The started flag is set
                    // before launching, so later calls on the same checker skip the launch.
                    if (installSource.getValue() == InstallSource.STRONA) {
                        UpdatePrefs checker = ((AuthSessionManager) first).checker;
                        if (!checker.started) {
                            checker.started = true;
                            Launcher.launch(checker.scope, null, new MultiTaskSuspendLambda(checker, null, 5), 3);
                        }
                    }

                    return Unit.INSTANCE;
                case 5: {
                    ResultUtils.throwOnFailure(input);
                    ScanUploader uploader = (ScanUploader) first;
                    File outputDir = (File) uploader.outputDir;
                    // The mkdirs result is not checked; a directory that still does not exist
                    // makes the FileOutputStream throw, which the catch below turns into a skipped
                    // page.
                    outputDir.mkdirs();
                    List uris = (List) second;
                    ArrayList pages = new ArrayList<>();
                    for (Uri uri : (Iterable<Uri>) uris) {
                        ScanPage page;
                        try {
                            Context context = (Context) uploader.context;
                            context.getClass();
                            EncodedImage image = ImageCodec.loadScaled(context, uri, 2200, 72);
                            if (image == null) {
                                page = null;
                            } else {
                                // A random UUID name keeps pages from overwriting each other in
                                // the shared directory.
                                File imageFile = new File(outputDir, UUID.randomUUID() + ".jpg");
                                byte[] bytes = image.bytes;
                                FileOutputStream imageStream = new FileOutputStream(imageFile);
                                try {
                                    imageStream.write(bytes);
                                } catch (Throwable writeError) {
                                    Closeables.closeFinally(imageStream, writeError);
                                    throw writeError;
                                }
                                imageStream.close();
                                page = new ScanPage(Objects.requireNonNull(imageFile.getName()), imageFile, image.width, image.height,
                                        ImageCodec.fingerprint(image.bytes));
                            }
                        } catch (CancellationException cancelled) {
                            // Cancellation is rethrown ahead of the broader catch so the coroutine
                            // still stops.
                            throw cancelled;
                        } catch (OutOfMemoryError | Exception failed) {
                            // Pages that cannot be read or saved are skipped
                            page = null;
                        }
                        if (page != null) {
                            pages.add(page);
                        }
                    }
                    // Holds only the saved pages, in URI order; it is empty when none succeed or
                    // the URI list is empty.
                    return pages;
                }
                default: {
                    ResultUtils.throwOnFailure(input);
                    Exception failure;
                    try {
                        // Builds a GET with a JSON Accept header, no-cache and a fixed user agent,
                        // then executes it synchronously on the update prefs' client.
                        NetRequestBuilder builder = new NetRequestBuilder(5);
                        builder.url((String) first);
                        builder.header("Accept", "application/json");
                        builder.header("Cache-Control", "no-cache");
                        builder.header("User-Agent", "DemoClient/1.0.0 (Android)");
                        builder.method("GET", null);
                        NetRequest httpRequest = builder.build();
                        NetClient client = ((UpdatePrefs) second).client;
                        NetResponse response = new NetCall(client, httpRequest).execute();
                        String text;
                        try {
                            int code = response.code;
                            // Any code outside 200-299 is logged and yields null text; for
                            // example, 199, 304 and 500 all give null.
                            if (200 > code || code >= 300) {
                                Log.i("UpdateChecker", "metadane wersji: HTTP " + code);
                                text = null;
                            } else {
                                NetBody body = response.body();
                                ByteInput source = body.source;
                                try {
                                    NetContentType contentType = body.contentType;
                                    Charset charset;
                                    // Uses the content type's charset when one is present, and the
                                    // default otherwise; that choice is handed to detectCharset,
                                    // whose result decodes the body.
                                    if (contentType == null || (charset = contentType.charset(CharsetDefaults.DEFAULT)) == null) {
                                        charset = CharsetDefaults.DEFAULT;
                                    }
                                    Charset bomCharset = TextDecoding.detectCharset(source, charset);
                                    text = source.readString(source.buffer, bomCharset);
                                } catch (Throwable readError) {
                                    Closeables.closeFinally(source, readError);
                                    throw readError;
                                }
                            }
                        } catch (Throwable responseError) {
                            // The response is closed on both paths: through closeFinally with the
                            // error when reading fails, and directly after a successful read.
                            Closeables.closeFinally(response, responseError);
                            throw responseError;
                        }
                        response.close();
                        return text;
                    } catch (CancellationException cancelled) {
                        // Only cancellation propagates. Every other exception ends in the log line
                        // below and a null result, the same value a non-2xx reply gives.
                        throw cancelled;
                    } catch (Exception e) {
                        failure = e;
                    }
                    Log.i("UpdateChecker",
                            "metadane wersji: " + failure.getClass().getSimpleName() + " " + failure.getMessage());
                    return null;
                }
            }
        } catch (Throwable error) {
            // Rethrows whatever escaped a branch unchanged, including checked exceptions that
            // runBody does not declare.
            throw sneakyThrow(error);
        }
    }

    public SuspendWorker(ResultSlot slot, Continuation completion) {
        super(2, completion);
        this.mode = 1;
        this.second = slot;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at runtime, so the original throwable is thrown as is;
        // the return type only lets callers write throw.
        throw (T) thrown;
    }

}
