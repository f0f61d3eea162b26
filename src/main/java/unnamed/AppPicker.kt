package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri

/** Opening a document in another app: the apps that show PDFs, listed by label (AppPickerHelpers). */
object AppLists {
    @JvmField val provider = DocumentApps()
}

class DocumentApps {
    fun get(context: Context): List<ResolveInfo> = context.packageManager.queryIntentActivities(Intent(Intent.ACTION_VIEW).setType(PDF), 0)
}

private const val PDF = "application/pdf"

/** Marks where a list's entries start and end. */
enum class Marker { START }

class IndexKey(@JvmField val index: Int) {
    override fun equals(other: Any?) = other is IndexKey && other.index == index
    override fun hashCode() = index
}

/** One app: its key, its label and what opens the document in it. */
class ListEntry(@JvmField val key: IndexKey, @JvmField val label: String, @JvmField val kind: Int, @JvmField val open: LabelFactory)

fun interface Emitter {
    fun emit(item: Any)
}

class LabelRequest(@JvmField val emitter: Emitter)

/** What loadAppLabels emitted, in order. */
class AppList : Emitter {
    @JvmField val items = ArrayList<Any>()

    override fun emit(item: Any) {
        items += item
    }
}

/** Opens the document at [uri] in the app of [info]. */
class LabelFactory(
    private val context: Context, private val info: ResolveInfo, useBuiltins: Boolean, private val uri: String, iconSize: Long,
) : Callback {
    override fun invoke(): Any? {
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(uri), PDF)
            .setClassName(info.activityInfo.packageName, info.activityInfo.name).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        return Unit
    }
}

/** Tells app pickers apart; [Defaults.key] is the document picker's. */
class Key(@JvmField val name: String)

object Defaults {
    @JvmField val key = Key("dokument")
}

/** A picker's state: open until an app is chosen or it leaves the screen. */
class AppPickerState(@JvmField val key: Key) {
    @JvmField val open = MutableValue(true)
}

/** Closes the picker (kind 4: when it leaves the screen). */
class AppStateCallback(private val kind: Int, private val state: AppPickerState) : Callback {
    override fun invoke(): Any? {
        state.open.value = false
        return Unit
    }
}

/** The apps as buttons while the picker is open; choosing one keeps it in [chosen] and opens the document there. */
class AppContent(private val list: AppList, private val chosen: MutableValue<Any?>, private val key: Key, private val state: AppPickerState) : BinaryFunction {
    override fun runStep(first: Any?, second: Any?): Any? {
        val composer = first as Composer
        if (!state.open.value) return null
        return composer.emit(UiNode("column")) {
            list.items.filterIsInstance<ListEntry>().forEach { entry ->
                composer.button(entry.label, Callback {
                    chosen.value = entry
                    state.open.value = false
                    entry.open()
                }, true)
            }
        }
    }
}

class AppItemsUpdate(private val list: AppList, private val layout: LocalKey, private val key: Key, private val changed: Int, private val kind: Int) : BinaryFunction {
    override fun runStep(first: Any?, second: Any?): Any? = AppPickerHelpers.AppItemsSection(list, layout, key, first as Composer, changed or 1)
}
