/*
 * Abstract ContextWrapper built with no base context, plus a static check on whether a context's
 * resources are CheckedResources.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

public abstract class ResourceGuardWrapper extends ContextWrapper {

    public static final Object placeholder = null;

    public static void checkResources(Context context) {
        if (!(context.getResources() instanceof CheckedResources)) {
            context.getResources();
            int placeholderId = ResourceIds.ITEM_PLACEHOLDER;
        }
    }

    protected ResourceGuardWrapper() {
        super(null);
    }
}
