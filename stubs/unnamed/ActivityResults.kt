// Stand-in for androidx activity-result launchers: a launcher starts an activity for its result, and
// the activity hands the result back to the callback the launcher was registered with.
package unnamed

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.provider.MediaStore

class IntentSenderRequest(val intentSender: IntentSender, val fillInIntent: Intent?, val flagsMask: Int, val flagsValues: Int)

class ActivityResult(val resultCode: Int, val data: Intent?)

/** Launches an activity for its result; the result goes to the callback it was registered with. */
abstract class IntentLauncher {
    abstract fun launch(input: Any?)
}

/** Kind 1 picks images (a list of URIs), kind 4 starts an intent sender, kind 5 takes a picture (true when taken). */
class ResultContract(private val kind: Int) {
    fun intent(input: Any?): Intent = when (kind) {
        // Unlike androidx's GetMultipleContents, this intent does not add CATEGORY_OPENABLE.
        1 -> Intent(Intent.ACTION_GET_CONTENT).setType(input as String).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        5 -> Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, input as Uri)
        else -> throw IllegalArgumentException("kind $kind starts no intent")
    }

    fun parse(resultCode: Int, data: Intent?): Any? = when (kind) {
        1 -> if (resultCode != Activity.RESULT_OK || data == null) emptyList()
            else data.clipData?.let { clip -> (0 until clip.itemCount).map { clip.getItemAt(it).uri } } ?: listOfNotNull(data.data)
        5 -> resultCode == Activity.RESULT_OK
        else -> ActivityResult(resultCode, data)
    }

    fun launch(activity: Activity, input: Any?, requestCode: Int) {
        if (kind == 4) {
            val request = input as IntentSenderRequest
            activity.startIntentSenderForResult(request.intentSender, requestCode, request.fillInIntent, request.flagsMask, request.flagsValues, 0)
        } else {
            activity.startActivityForResult(intent(input), requestCode)
        }
    }
}

internal class ActivityLauncher(val contract: ResultContract, val activity: Activity, val requestCode: Int) : IntentLauncher(), Forgettable {
    var callback: UnaryFunction? = null

    override fun launch(input: Any?) = contract.launch(activity, input, requestCode)

    override fun forget() {
        ResultLaunchers.registered.remove(requestCode)
    }
}

object ResultLaunchers {
    internal val registered = HashMap<Int, ActivityLauncher>()
    private var nextCode = 1

    /** A launcher kept across compositions whose results go to the latest [callback]. */
    @JvmStatic
    fun rememberLauncher(contract: ResultContract, callback: UnaryFunction, composer: Composer): IntentLauncher {
        val launcher = composer.remember { ActivityLauncher(contract, composer.activity(), nextCode++).also { registered[it.requestCode] = it } }
        launcher.callback = callback
        return launcher
    }

    /** Hands an activity result to the launcher that asked for it; false when none did. */
    @JvmStatic
    fun deliver(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val launcher = registered[requestCode] ?: return false
        launcher.callback?.invoke(launcher.contract.parse(resultCode, data))
        return true
    }
}
