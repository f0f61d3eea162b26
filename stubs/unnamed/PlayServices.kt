// Stand-in for Google Play services, the ML Kit document scanner and androidx activity-result
// launchers. Play services are reported missing, so the scanner can't start and callers fall back to
// the camera flow.
package unnamed

import android.app.Activity
import android.content.Intent
import android.content.IntentSender

class IntentSenderRequest(val intentSender: IntentSender, val fillInIntent: Intent?, val flagsMask: Int, val flagsValues: Int)

/** Launches an activity for its result; the result goes to the callback it was registered with. */
abstract class IntentLauncher {
    abstract fun launch(input: Any?)
}

object ScannerIntents {
    /** The document scanner's start intent; it needs Play services, which are missing here. */
    @JvmStatic
    fun startScanIntent(activity: Activity): IntentSender =
        throw IllegalStateException("Us\u0142ugi Google Play s\u0105 niedost\u0119pne")
}
