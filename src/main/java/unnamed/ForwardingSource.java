package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Kind 0 wraps another ForwardingSource in a TimeoutSocketCloser; other kinds read an InputStream
 * under an IoTimeout.
 */
public final class ForwardingSource implements ByteSource {
    public final Object timeoutOrSource;
    public final Object upstream;
    public final int kind;

    public ForwardingSource(int kind, Object arg1, Object arg2) {
        this.kind = kind;
        this.upstream = arg1;
        this.timeoutOrSource = arg2;
    }

    @Override
    public final IoTimeout getTimeout() {
        if (this.kind == 0) {
            return (TimeoutSocketCloser) this.upstream;
        }
        return (IoTimeout) this.timeoutOrSource;
    }

    @Override
    public final void close() {
        try {
            int kind = this.kind;
            Object obj1 = this.upstream;
            if (kind == 0) {
                TimeoutSocketCloser asyncTimeout = (TimeoutSocketCloser) obj1;
                ForwardingSource sourceObj = (ForwardingSource) this.timeoutOrSource;
                asyncTimeout.enter();
                try {
                    try {
                        ByteSource sourceServer = sourceObj;
                        sourceServer.close();
                    } catch (IOException e) {
                        // When exit reports an elapsed timeout, the IOException is wrapped as a
                        // timeout error.
                        throw asyncTimeout.exit() ? asyncTimeout.wrapTimeout(e) : e;
                    }
                } catch (Throwable e) {
                    asyncTimeout.exit();
                    throw e;
                }
                // A close that completed still fails if the timeout elapsed during it.
                if (asyncTimeout.exit()) {
                    throw asyncTimeout.wrapTimeout(null);
                }
            } else {
                ((InputStream) obj1).close();
            }
        } catch (Throwable t) {
            // Checked exceptions pass through without being declared.
            throw sneakyThrow(t);
        }
    }

    @Override
    public final long read(SegmentBuffer sink, long byteCount) {
        try {
            long result = 0;
            int kind = this.kind;
            Object obj1 = this.upstream;
            Object obj2 = this.timeoutOrSource;

            if (kind == 0) {
                TimeoutSocketCloser asyncTimeout = (TimeoutSocketCloser) obj1;
                ForwardingSource sourceObj = (ForwardingSource) obj2;
                asyncTimeout.enter();
                try {
                    try {
                        ByteSource serverSource = sourceObj;
                        long bytesRead = serverSource.read(sink, byteCount);
                        result = bytesRead;
                    } catch (IOException e) {
                        throw asyncTimeout.exit() ? asyncTimeout.wrapTimeout(e) : e;
                    }
                } catch (Throwable e) {
                    asyncTimeout.exit();
                    throw e;
                }
                if (asyncTimeout.exit()) {
                    throw asyncTimeout.wrapTimeout(null);
                }
            } else {
                // A zero byteCount returns 0 without touching the stream; negative counts go to
                // Logger.fail.
                if (byteCount != 0) {
                    if (byteCount >= 0) {
                        try {
                            IoTimeout timeout = (IoTimeout) obj2;
                            // The deadline is checked before the blocking read.
                            timeout.throwIfReached();
                            BufferSegment tail = sink.writableSegment(1);
                            // Reads at most the free space of the 8192-byte segment: limit 8000
                            // and byteCount 500 read 192.
                            int maxToCopy = (int) Math.min(byteCount, 8192 - tail.limit);
                            InputStream inputStream = (InputStream) obj1;
                            int bytesRead = inputStream.read(tail.data, tail.limit, maxToCopy);
                            if (bytesRead == -1) {
                                result = -1;
                                // At end of stream an empty tail is popped and recycled.
                                if (tail.pos == tail.limit) {
                                    sink.head = tail.pop();
                                    SegmentPool.recycle(tail);
                                }
                            } else {
                                tail.limit += bytesRead;
                                result = bytesRead;
                                // limit and sink.size are raised together so the buffer's size
                                // matches its segments.
                                sink.size = sink.size + bytesRead;
                            }
                        } catch (AssertionError e) {
                            // Only the Android getsockname AssertionError becomes an IOException;
                            // others are rethrown.
                            boolean isAndroidGetsocknameError = IoErrors.isAndroidGetsocknameError(e);
                            if (isAndroidGetsocknameError) {
                                IOException wrapped = new IOException(e);
                                throw wrapped;
                            }
                            throw e;
                        }
                    } else {
                        Errors.throwIllegalArgument(StringHelpers.concat("byteCount < 0: ", byteCount));
                    }
                }
            }
            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final String toString() {
        if (this.kind == 0) {
            return "AsyncTimeout.source(" + ((ForwardingSource) this.timeoutOrSource) + ")";
        } else {
            return "source(" + ((InputStream) this.upstream) + ")";
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
