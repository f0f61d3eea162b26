/*
 * Lists the installed apps that can view a PDF and lets the user open a document in one of them.
 * DocumentApps queries the package manager, and the loaded entries are collected into an AppList
 * through Emitter. AppContent draws each ListEntry as a button while AppPickerState.open is true.
 * Choosing an entry records it, closes the picker and runs its DocumentOpener, which starts that
 * exact activity with read access to the document's URI.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri

/** Opening a document in another app: the apps that show PDFs, listed by label (AppPickerHelpers). */
object AppLists {
    @JvmField val provider = DocumentApps()
}

class DocumentApps {
    /**
     * With flags 0 the query is not limited to activities in the default category.
     */
    fun get(context: Context): List<ResolveInfo> = context.packageManager.queryIntentActivities(Intent(Intent.ACTION_VIEW).setType(PDF), 0)
}

private const val PDF = "application/pdf"

/** Marks where a list's entries start and end. */
enum class Marker { START }

class IndexKey(index: Int)

/** One app: its label and what opens the document in it. */
class ListEntry(key: IndexKey, @JvmField val label: String, kind: Int, @JvmField val open: DocumentOpener)

fun interface Emitter {
    fun emit(item: Any)
}

class LabelRequest(@JvmField val emitter: Emitter)

/** What loadAppLabels emitted, in order. */
class AppList : Emitter {
    /**
     * Holds markers and entries alike; AppContent picks out only the ListEntry items.
     */
    @JvmField val items = ArrayList<Any>()

    override fun emit(item: Any) {
        items += item
    }
}

/** Opens the document at [uri] in the app of [info]. */
class DocumentOpener(
    private val context: Context, private val info: ResolveInfo, useBuiltins: Boolean, private val uri: String, iconSize: Long,
) : Callback {
    override fun invoke(): Any? {
        // setClassName targets the chosen app's activity directly, and the read grant lets that
        // app read the URI it receives; start ignores a failure when the activity cannot be
        // started.
        start(context, Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(uri), PDF)
            .setClassName(info.activityInfo.packageName, info.activityInfo.name).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
        return Unit
    }
}

/** Tells app pickers apart; [Defaults.key] is the document picker's. */
class Key

object Defaults {
    @JvmField val key = Key()
}

/** A picker's state: open until an app is chosen or it leaves the screen. */
class AppPickerState(key: Key) {
    /**
     * Starts open, so a new picker shows its list at once.
     */
    @JvmField val open = MutableValue(true)
}

/** Closes the picker (kind 4: when it leaves the screen). */
class AppStateCallback(kind: Int, private val state: AppPickerState) : Callback {
    override fun invoke(): Any? {
        state.open.value = false
        return Unit
    }
}

/** The apps as buttons while the picker is open; choosing one keeps it in [chosen] and opens the document there. */
class AppContent(private val list: AppList, private val chosen: MutableValue<Any?>, key: Key, private val state: AppPickerState) : BinaryFunction {
    override fun runStep(first: Any?, second: Any?): Any? {
        val composer = first as Composer
        // Emits nothing while closed, so the list disappears as soon as open turns false.
        if (!state.open.value) return null
        return composer.emit(UiNode("column")) {
            list.items.filterIsInstance<ListEntry>().forEach { entry ->
                composer.button(entry.label, Callback {
                    // The entry is stored and the picker marked closed before the other app is
                    // started.
                    chosen.value = entry
                    state.open.value = false
                    entry.open()
                }, true)
            }
        }
    }
}

class AppItemsUpdate(private val list: AppList, private val layout: LocalKey, private val key: Key, private val changed: Int, kind: Int) : BinaryFunction {
    override fun runStep(first: Any?, second: Any?): Any? = AppPickerHelpers.AppItemsSection(list, layout, key, first as Composer, changed or 1)
}
