/*
 * Implements ByteSource in two modes chosen by kind. With kind 0 it wraps another
 * ForwardingSource, so each read and close runs inside a TimeoutSocketCloser's enter/exit window.
 * Any other kind checks an IoTimeout and then reads from an InputStream straight into the tail
 * segment of a SegmentBuffer. The two Object fields swap roles by kind, and each public method
 * branches on kind the same way. Checked exceptions escape read and close undeclared through
 * sneakyThrow.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class ForwardingSource implements ByteSource {
    /**
     * Kind 0: the wrapped ForwardingSource; otherwise the IoTimeout checked before each read.
     */
    public final Object sourceOrTimeout;
    /**
     * Kind 0: the TimeoutSocketCloser; otherwise the InputStream read from and closed.
     */
    public final Object timeoutOrStream;
    public final int kind;

    public ForwardingSource(int kind, Object timeoutOrStream, Object sourceOrTimeout) {
        this.kind = kind;
        this.timeoutOrStream = timeoutOrStream;
        this.sourceOrTimeout = sourceOrTimeout;
    }

    @Override
    public final IoTimeout getTimeout() {
        if (this.kind == 0) {
            return (TimeoutSocketCloser) this.timeoutOrStream;
        }
        return (IoTimeout) this.sourceOrTimeout;
    }

    @Override
    public final void close() {
        try {
            int kind = this.kind;
            Object timeoutOrStream = this.timeoutOrStream;
            if (kind == 0) {
                TimeoutSocketCloser asyncTimeout = (TimeoutSocketCloser) timeoutOrStream;
                ByteSource source = (ForwardingSource) this.sourceOrTimeout;
                // enter() comes before the delegate call and exit() after it; exit() returning
                // true means the timeout fired, so an IOException is passed through wrapTimeout.
                asyncTimeout.enter();
                try {
                    try {
                        source.close();
                    } catch (IOException e) {
                        throw asyncTimeout.exit() ? asyncTimeout.wrapTimeout(e) : e;
                    }
                } catch (Throwable e) {
                    // Any throwable leaving the block still calls exit() before propagating, so
                    // the timeout is not left entered.
                    asyncTimeout.exit();
                    throw e;
                }
                // A close that succeeded but ran past the timeout is still reported, through
                // wrapTimeout(null).
                if (asyncTimeout.exit()) {
                    throw asyncTimeout.wrapTimeout(null);
                }
            } else {
                ((InputStream) timeoutOrStream).close();
            }
        } catch (Throwable t) {
            // Rethrows unchanged through sneakyThrow, so checked exceptions leave close without a
            // throws clause.
            throw sneakyThrow(t);
        }
    }

    @Override
    public final long read(SegmentBuffer sink, long byteCount) {
        try {
            long result = 0;
            int kind = this.kind;
            Object timeoutOrStream = this.timeoutOrStream;
            Object sourceOrTimeout = this.sourceOrTimeout;

            if (kind == 0) {
                TimeoutSocketCloser asyncTimeout = (TimeoutSocketCloser) timeoutOrStream;
                ByteSource source = (ForwardingSource) sourceOrTimeout;
                asyncTimeout.enter();
                try {
                    try {
                        result = source.read(sink, byteCount);
                    } catch (IOException e) {
                        throw asyncTimeout.exit() ? asyncTimeout.wrapTimeout(e) : e;
                    }
                } catch (Throwable e) {
                    asyncTimeout.exit();
                    throw e;
                }
                // Same rule for reads: a read that finished after the timeout throws, and its byte
                // count is not returned.
                if (asyncTimeout.exit()) {
                    throw asyncTimeout.wrapTimeout(null);
                }
            } else {
                // A zero byteCount returns 0 without touching the stream; negative counts go to
                // Errors.throwIllegalArgument.
                if (byteCount != 0) {
                    if (byteCount >= 0) {
                        try {
                            IoTimeout timeout = (IoTimeout) sourceOrTimeout;
                            // Fails before touching the stream once the deadline has passed.
                            timeout.throwIfReached();
                            BufferSegment tail = sink.writableSegment(1);
                            // The read is capped by both byteCount and the free space after
                            // tail.limit; e.g. with 100 free bytes and byteCount 8192, at most 100
                            // bytes are read.
                            int maxToCopy = (int) Math.min(byteCount, BufferSegment.SIZE - tail.limit);
                            InputStream inputStream = (InputStream) timeoutOrStream;
                            int bytesRead = inputStream.read(tail.data, tail.limit, maxToCopy);
                            if (bytesRead == -1) {
                                result = -1;
                                // At end of stream a tail segment with no unread bytes (pos ==
                                // limit) is unlinked and handed to SegmentPool, so the sink keeps
                                // no empty segment.
                                if (tail.pos == tail.limit) {
                                    sink.head = tail.pop();
                                    SegmentPool.recycle(tail);
                                }
                            } else {
                                // The segment's limit and the buffer's size advance by the same
                                // count so they stay consistent.
                                tail.limit += bytesRead;
                                result = bytesRead;
                                sink.size = sink.size + bytesRead;
                            }
                        } catch (AssertionError e) {
                            // An AssertionError recognised as the Android getsockname failure
                            // becomes an IOException; any other AssertionError propagates
                            // unchanged.
                            if (IoErrors.isAndroidGetsocknameError(e)) {
                                throw new IOException(e);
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
            return "AsyncTimeout.source(" + this.sourceOrTimeout + ")";
        } else {
            return "source(" + this.timeoutOrStream + ")";
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
