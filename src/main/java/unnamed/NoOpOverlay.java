/*
 * Overlay whose draw only calls apply() on the projection and draws nothing else; DEFAULT is a
 * shared instance built with 0, 0 and mask 3.
 */
package unnamed;

public final class NoOpOverlay extends Overlay {

    public static final NoOpOverlay DEFAULT = new NoOpOverlay(0, 0, 3);

    public NoOpOverlay(int first, int second, int mask) {
        super(first, second, mask);
    }

    @Override
    public final void draw(DrawContext canvas, ZoomLevel zoom, Projection projection, OverlayList list, ViewRect rect) {
        projection.apply();
    }
}
