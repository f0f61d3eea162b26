/*
 * Tests whether a window fits inside packed constraints, where each long holds one int in its high
 * 32 bits and another in its low 32 bits. findSpan reports found when there is no window, when the
 * depth limit is hit or when the low half does not fit. It reports not found when mainAxisSize is
 * 0 or the high half fits. Otherwise it re-runs itself once in measuring mode on a region shrunk
 * by padding and offsets.
 */
package unnamed;

public final class CursorWalker {

    public Object source;
    public long baseOffset;
    public int startIndex;
    public int padding;

    public CursorWalker(DataSource source, long baseOffset, int startIndex, int padding) {
        this.source = source;
        this.baseOffset = baseOffset;
        this.startIndex = startIndex;
        this.padding = padding;
    }

    public Placement measure(SpanResult span, boolean hasBackward, int beforeContent, int firstVisibleItem, int firstVisibleItemScrollOffset, int minLazyListHeight) {
        if (span.found) {
            ((DataSource) source).getClass();
            return null;
        }
        return null;
    }

    public SpanResult findSpan(boolean isVertical, int mainAxisSize, long constraints, Window containerWindow, int depth, int extraStartOffset, int extraEndOffset, boolean isMeasuring, boolean skipStripes) {
        DataSource source = (DataSource) this.source;

        if (containerWindow == null) return new SpanResult(true, true);

        long windowRef = containerWindow.value;

        source.getClass();

        if (depth >= Integer.MAX_VALUE || (int)(constraints & 4294967295L) - (int)(windowRef & 4294967295L) < 0) {
            SpanResult span = new SpanResult(true, true);
            return span;
        }

        if (mainAxisSize == 0 || mainAxisSize < Integer.MAX_VALUE && (int)(constraints >> 32) - (int)(windowRef >> 32) >= 0) {
            Math.max(extraEndOffset, (int)(windowRef & 4294967295L));
            return new SpanResult(false, false);
        }

        if (isMeasuring) {
            return new SpanResult(true, true);
        }

        // Example: a constraints low half of 100, padding 8 and extraEndOffset 12 give a region
        // low half of 80. Against a window low half of 90, the inner call sees 80-90<0 and reports
        // found, so the result is (true, true).
        int windowLeft = Units.toPx(baseOffset);
        long overlapRegion = Window.pack(windowLeft, (int)(constraints & 4294967295L) - padding - extraEndOffset);
        long nonOverlapRegion = Window.pack((int)(windowRef >> 32) - startIndex, (int)(windowRef & 4294967295L));
        int newDepth = depth + 1;
        int newExtra = extraStartOffset + extraEndOffset;
        // The inner call passes mainAxisSize 0, so it stops either at the low-half check or with
        // not found and never recurses again.
        SpanResult innerResult = this.findSpan(isVertical, 0, overlapRegion, new Window(nonOverlapRegion), newDepth, newExtra, 0, true, false);
        return new SpanResult(true, innerResult.found);
    }

    public CursorWalker() {}

}
