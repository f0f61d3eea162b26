/*
 * Implements the platform dismiss callback as an empty method. It stores a Dialog reference that
 * nothing in this class reads.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    // Dismissal needs no handling.
    @Override
    public final void onDismiss(DialogInterface dialogInterface) { }
}
