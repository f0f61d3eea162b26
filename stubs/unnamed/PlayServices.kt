// Stand-in for Google Play services and the ML Kit document scanner. Play services are reported
// missing, so the scanner can't start and callers fall back to the camera flow, unless a run's own
// call sets PlayServicesAvailability.instance.present; then the scanner is an activity that the run
// plays, started for its result through a real IntentSender.
package unnamed

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentSender

class PlayServicesAvailability {
    /** Whether this device has Play services; only a run's own call sets it. */
    @JvmField var present = false

    /** 0 means available, 1 missing. */
    fun checkAvailability(context: Context, minimumVersion: Int): Int = if (present) 0 else 1

    companion object {
        @JvmField val instance = PlayServicesAvailability()
    }
}

object PlayServicesVersion {
    @JvmField val minimum = 12451000
}

object ScannerIntents {
    /** The action of the scanner activity; its result holds the scanned pages' image URIs as clip data. */
    const val ACTION_SCAN = "unnamed.action.SCAN_DOCUMENT"

    /** The document scanner's start intent; it needs Play services. */
    @JvmStatic
    fun startScanIntent(activity: Activity): IntentSender {
        check(PlayServicesAvailability.instance.present) { "Us\u0142ugi Google Play s\u0105 niedost\u0119pne" }
        // This throws IllegalStateException at once when Play services are missing; the scanner
        // client of Play services gives its IntentSender through a Task, which fails instead.
        return PendingIntent.getActivity(activity, 0, Intent(ACTION_SCAN), PendingIntent.FLAG_IMMUTABLE).intentSender
    }
}
