// Stand-in for Google Play services and the ML Kit document scanner. Play services are reported
// missing, so the scanner can't start and callers fall back to the camera flow.
package unnamed

import android.app.Activity
import android.content.Context
import android.content.IntentSender

class PlayServicesAvailability {
    /** 0 means available; this device has no Play services (1, missing). */
    fun checkAvailability(context: Context, minimumVersion: Int): Int = 1

    companion object {
        @JvmField val instance = PlayServicesAvailability()
    }
}

object PlayServicesVersion {
    @JvmField val minimum = 12451000
}

object ScannerIntents {
    /** The document scanner's start intent; it needs Play services, which are missing here. */
    @JvmStatic
    fun startScanIntent(activity: Activity): IntentSender =
        throw IllegalStateException("Us\u0142ugi Google Play s\u0105 niedost\u0119pne")
}
