package unnamed

import kotlinx.coroutines.CoroutineScope

// Zaznaczony tekst trafia do schowka; przy persist zaznaczenie zwija się do jego końca.
internal class SessionRefreshLambda internal constructor(
    private val session: TextFieldSelectionManager,
    private val persist: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var sid: AnnotatedString? = null
        // Nothing is copied when the selection is collapsed or the field masks its text as a
        // password.
        if (!session.value.selection.collapsed && session.visualTransformation !is PasswordVisualTransformation) {
            sid = session.value.getSelectedText()
            if (persist) {
                val c = session.value.selection.max
                // Collapsing to the end of the selected text keeps the text and drops the
                // highlight. For example, 3..7 and 7..3 both become 7..7.
                val cookie = TextFieldSelectionManager.createTextFieldValue(session.value.annotatedString, TextRange(c, c))
                session.onValueChange(cookie)
                session.setHandleState(HandleState.None)
            }
        }
        if (sid != null) {
            session.clipboard?.setClipEntry(sid.toClipEntry())
        }
    }
}
