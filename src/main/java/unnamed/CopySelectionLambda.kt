/*
 * Copies a text field's selection to the clipboard and, when asked, collapses the selection
 * afterwards. It takes the selected text from the manager's current value, then optionally
 * replaces the value with a collapsed selection and hides the handles, and only then writes to the
 * clipboard.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

// Zaznaczony tekst trafia do schowka; przy cancelSelection zaznaczenie zwija się do jego końca.
internal class CopySelectionLambda internal constructor(
    private val manager: TextFieldSelectionManager,
    private val cancelSelection: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var selectedText: AnnotatedString? = null
        // Nothing is copied when the selection is collapsed or the field masks its text as a
        // password.
        if (!manager.value.selection.collapsed && manager.visualTransformation !is PasswordVisualTransformation) {
            selectedText = manager.value.getSelectedText()
            if (cancelSelection) {
                val end = manager.value.selection.max
                // Collapsing to the end of the selected text keeps the text and drops the
                // highlight. For example, 3..7 and 7..3 both become 7..7.
                val collapsed = TextFieldSelectionManager.createTextFieldValue(manager.value.annotatedString, TextRange(end, end))
                manager.onValueChange(collapsed)
                manager.setHandleState(HandleState.None)
            }
        }
        if (selectedText != null) {
            // With no clipboard available nothing is copied, though a requested collapse has
            // already been applied.
            manager.clipboard?.setClipEntry(selectedText.toClipEntry())
        }
    }
}
