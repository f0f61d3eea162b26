/*
 * Holds small suspend helpers that pass work to other objects: importing one image URI, forwarding
 * a packed fling offset, starting an animation, and finishing sessions and tasks. The main path is
 * an update check that limits metadata fetches through stored preferences, turns a minimum Android
 * version into an API level, and publishes the matching update or null. A last helper waits for a
 * shutdown state and then clears a view tag.
 */
package unnamed

import android.net.Uri
import android.os.Build
import android.view.View
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

suspend fun ScanUploader.uploadUri(uri: Uri) {
        importImages(listOf(uri))
    }

suspend fun flingTarget(fling: FlingState, target: DragTarget) {
    val velocityFactor = if (fling.reversed) -1f else 1f
    // The offset packs x in the high 32 bits and y in the low 32 bits
    val flingX = Float.fromBits((fling.offset shr 32).toInt()) * velocityFactor
    val flingY = Float.fromBits((fling.offset and 0xffffffffL).toInt()) * velocityFactor
    // x is rebuilt in the high bits, and y is masked so its sign extension cannot overwrite x;
    // when reversed is set, both components are negated.
    target.scroller.scrollBy(
        (flingX.toRawBits().toLong() shl 32) or (flingY.toRawBits().toLong() and 0xffffffffL),
        false,
    )
}

suspend fun EditorPager.animateFloat(spec: Target) {
    (animator as Animator).animate(0f, spec)
}

suspend fun Session.finishSession(step: Step) {
    this.finish()
    step.complete()
}

suspend fun Task.submitValue(value: Any?) {
    this.submit(value)
}

suspend fun UpdatePrefs.checkForUpdate() {
    val now = System.currentTimeMillis()
    var info: UpdateInfo? = parseUpdateInfo(prefs.getString("ostatnie_metadane", null))
    val lastCheck = prefs.getLong("ostatnie_sprawdzenie_ms", 0L)

    // Metadata is fetched at most once every 12 hours
    val throttled = lastCheck > 0L && now >= lastCheck && now - lastCheck < 43200000L
    if (!throttled) {
        // The timestamp is written before the fetch, so a failed fetch still counts toward the 12
        // hours.
        prefs.edit().putLong("ostatnie_sprawdzenie_ms", now).apply()
        val raw = withContext(Dispatchers.IO) { fetchMetadata(metadataUrl) }
        // The cached metadata stays in use when the fetched text can't be parsed
        val fetched = parseUpdateInfo(raw)
        if (fetched != null) {
            info = fetched
            prefs.edit().putString("ostatnie_metadane", raw).apply()
        }
    }

    val rejected = prefs.getInt("odrzucony_version_code", 0)
    val sdkInt = Build.VERSION.SDK_INT
    if (info != null &&
        info.versionCode > 4 &&
        info.versionCode > rejected
    ){
        val raw = info.minAndroidVersion
        // A missing, blank or unmatched minimum version yields a null level, which keeps the
        // update.
        info = if (raw != null) {
            val normalized = raw.trim().uppercase(Locale.ROOT)
            if (normalized.isEmpty()) null
            else androidVersionRegex.matchEntire(normalized)?.let { match ->
                val major = match.groupValues[1].toInt()
                val minor = match.groupValues[2].toIntOrNull() ?: 0
                val hasSuffix = match.groupValues[3].isNotEmpty()
                // Unknown major versions above 16 map to major + 20
                val mapped = androidApiLevels[major] ?: if (major > 16) major + 20 else null
                // For example, "7.1" gives major 7 and minor 1, which maps to 25.
                when {
                    mapped == null -> null
                    major == 5 && minor >= 1 -> 22
                    major == 7 && minor >= 1 -> 25
                    major == 8 && minor >= 1 -> 27
                    major == 12 && (hasSuffix || minor >= 1) -> 32
                    else -> mapped
                }
            }
        } else {
            null
        }.let { apiLevel ->
            if (apiLevel == null || sdkInt >= apiLevel) info else null
        }
    } else {
        info = null
    }
    availableUpdate.value = info

}

suspend fun CompositionRunner.runTagged(view: View) {
    try {
        state.first { it == CompositionRunner.State.ShutDown }
    } finally {
        // The tag is cleared only while it still refers to this runner.
        if (view.taggedRunner() === this) view.setTag(2131230787, null)
    }
}
