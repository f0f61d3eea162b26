/*
 * Forwards key events to optional handler functions. Each callback wraps the platform KeyEvent in
 * a KeyEventWrapper, passes it to its own handler and returns that handler's Boolean result, or
 * returns false when the handler is null.
 */
package unnamed;

import android.view.KeyEvent;

public final class KeyEventInterceptView extends BaseView implements KeyEventInterceptor {
    /**
     * Assigned from outside, and may be left null.
     */
    public UnaryFunction keyEventHandler;
    public UnaryFunction preKeyEventHandler;

    @Override
    public final boolean onKeyEvent(KeyEvent event) {
        UnaryFunction handler = this.keyEventHandler;
        if (handler != null) {
            return (Boolean) handler.invoke(new KeyEventWrapper(event));
        }
        return false;
    }

    @Override
    public final boolean onPreviewKeyEvent(KeyEvent event) {
        UnaryFunction handler = this.preKeyEventHandler;
        if (handler != null) {
            return (Boolean) handler.invoke(new KeyEventWrapper(event));
        }
        return false;
    }
}
