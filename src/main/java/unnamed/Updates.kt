/*
 * Turns the website build's version metadata into an UpdateInfo and holds the state of the update
 * check. parseUpdateInfo reads a JSON object into a version code and an optional minimum Android
 * version. androidVersionRegex splits a version name into major, minor and letter suffix, and
 * androidApiLevels maps a major version to its API level. UpdatePrefs holds the private
 * preferences, a flow that observers read for the update on offer, and the started flag, and it
 * fetches metadata through SuspendWorker mode 6. MultiTaskSuspendLambda only runs the checker's
 * checkForUpdate.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull

/** A newer version of the website build, from its metadata. */
class UpdateInfo(val versionCode: Int, val minAndroidVersion: String?)

/** Parses the version metadata; null when it is missing or malformed. */
fun parseUpdateInfo(raw: String?): UpdateInfo? {
    /**
     * A null input, a parse failure or valid JSON that is not an object all give null, because
     * runCatching covers both the parse and the cast; "[1]" parses but fails the cast.
     */
    val json = runCatching { Json.parseToJsonElement(raw ?: return null) as JsonObject }.getOrNull() ?: return null
    /**
     * A versionCode that is missing, not a primitive, or not an integer (for example "3.5")
     * rejects the whole metadata.
     */
    val code = (json["versionCode"] as? JsonPrimitive)?.intOrNull ?: return null
    /**
     * An absent or JSON-null minAndroidVersion gives null, and a number such as 8 becomes the
     * string "8".
     */
    return UpdateInfo(code, (json["minAndroidVersion"] as? JsonPrimitive)?.contentOrNull)
}

/** "8.1", "12L" or "14": major, optional minor and a letter suffix. */
val androidVersionRegex = Regex("^(\\d+)(?:\\.(\\d+))?(?:\\.\\d+)*\\s*([A-Z]*)$")

/** The API level of each Android major version. */
val androidApiLevels = mapOf(5 to 21, 6 to 23, 7 to 24, 8 to 26, 9 to 28, 10 to 29, 11 to 30, 12 to 31, 13 to 33, 14 to 34, 15 to 35, 16 to 36)

/** The website build's update check: its stored state, metadata address and the update on offer. */
class UpdatePrefs(context: Context, @JvmField val scope: CoroutineScope, val metadataUrl: String) {
    val prefs: SharedPreferences = context.getSharedPreferences("contivo_update", Context.MODE_PRIVATE)
    // Starts as null and is exposed as a state flow, so observers always see the latest offer.
    val availableUpdate = MutableStateFlow<UpdateInfo?>(null)

    @JvmField
    val client = NetClient()

    /** The check runs at most once per app run. */
    @JvmField
    var started = false

    // Runs SuspendWorker mode 6 inside coroutineScope, so the call returns only after the worker's
    // child coroutines finish; the cast throws if the worker returns anything other than a String
    // or null.
    suspend fun fetchMetadata(url: String): String? = coroutineScope { SuspendWorker(url, this@UpdatePrefs, null, 6)(this) as String? }
}

/** The update check, as SuspendWorker's mode 4 starts it (mode 5). */
class MultiTaskSuspendLambda(private val checker: UpdatePrefs, completion: Continuation<*>?, mode: Int) : suspend (CoroutineScope) -> Unit {
    /**
     * Its completion and mode are not kept, and invoking it only delegates to checkForUpdate.
     */
    override suspend fun invoke(scope: CoroutineScope) = checker.checkForUpdate()
}
