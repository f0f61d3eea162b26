// Stand-in for the text-field selection internals the copy action calls; text values come from the served ui-text.
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation

typealias AnnotatedString = androidx.compose.ui.text.AnnotatedString
typealias TextRange = androidx.compose.ui.text.TextRange
typealias PasswordVisualTransformation = androidx.compose.ui.text.input.PasswordVisualTransformation

fun TextRange(start: Int, end: Int): TextRange = androidx.compose.ui.text.TextRange(start, end)

fun TextFieldValue.getSelectedText(): AnnotatedString = annotatedString.subSequence(selection)

enum class HandleState { None, Selection }

class ClipEntry(val clipData: ClipData)

fun AnnotatedString.toClipEntry() = ClipEntry(ClipData.newPlainText("plain text", text))

/** The platform clipboard; a null entry clears it. */
class Clipboard(private val manager: ClipboardManager) {
    suspend fun setClipEntry(entry: ClipEntry?) {
        if (entry == null) manager.clearPrimaryClip() else manager.setPrimaryClip(entry.clipData)
    }
}

class TextFieldSelectionManager(
    var value: TextFieldValue,
    val visualTransformation: VisualTransformation,
    val clipboard: Clipboard?,
) {
    var handles = HandleState.Selection
        private set

    fun onValueChange(newValue: TextFieldValue) {
        value = newValue
    }

    fun setHandleState(state: HandleState) {
        handles = state
    }

    companion object {
        fun createTextFieldValue(text: AnnotatedString, selection: TextRange) = TextFieldValue(text, selection)
    }
}
