// Stand-in for the UI toolkit's basic elements: each records a node with what a user sees and the
// callbacks it offers.
package unnamed

import android.app.Activity
import android.content.Context

object AndroidLocals {
    @JvmField val context = LocalKey(null)
}

object ActivityLocals {
    @JvmField val activity = LocalKey(null)
}

object Text {
    /**
     * Only the text and its weight are recorded. The modifier, colour, size, spacing, wrapping and
     * line limits that Compose's Text applies are dropped.
     */
    @JvmStatic
    fun text(
        text: String, modifier: UiModifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long,
        decoration: Any?, align: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        style: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        composer.emit(UiNode("text").set("text", text).set("weight", fontWeight?.weight))
    }

    @JvmStatic
    fun styledText(
        text: StyledText, modifier: UiModifier?, color: Long, fontSize: Long, letterSpacing: Long, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, inlineContent: Any?, onTextLayout: Any?, style: Any?, composer: Composer, changed: Int,
    ) {
        composer.emit(UiNode("text").set("text", text.text).set("spans", text.spans))
    }
}

object Images {
    @JvmStatic
    fun image(image: BitmapImage, description: String?, modifier: UiModifier, scale: ContentScale, composer: Composer, changed: Int) {
        composer.emit(UiNode("image").set("bitmap", image.bitmap).set("description", description))
    }
}

object Checkboxes {
    /** A checkbox that calls [onClick] when tapped; [content] draws its mark. */
    @JvmStatic
    fun checkbox(onClick: Callback, modifier: UiModifier, checked: Boolean, enabled: Any?, colors: Any?, content: ComposableLambda?, composer: Composer, changed: Int, defaults: Int) {
        composer.emit(UiNode("checkbox").set("checked", checked).set("onClick", onClick)) { content?.compose(composer) }
    }
}

class DialogSettings(defaults: Int)

object Dialogs {
    /** A dialog over the screen; [onDismiss] runs when the user dismisses it. */
    @JvmStatic
    fun dialog(onDismiss: Callback, settings: DialogSettings, content: ComposableLambda, composer: Composer, changed: Int) {
        composer.emit(UiNode("dialog").set("onDismiss", onDismiss)) { content.compose(composer) }
    }
}

object Spacers {
    @JvmStatic
    fun spacer(composer: Composer, modifier: UiModifier) {
        composer.emit(UiNode("spacer"))
    }
}

/** A button: [label] and [icon], enabled or not, calling [onClick]. */
fun Composer.button(label: String, onClick: Callback, enabled: Boolean, icon: ImageVector? = null, style: String = "button") =
    emit(UiNode(style).set("text", label).set("enabled", enabled).set("onClick", onClick).set("icon", icon?.name))

/** A text field showing [value] under [label]; typing calls [onValueChange] with the new text. */
fun Composer.textField(label: String, value: String, onValueChange: UnaryFunction, password: Boolean = false) =
    emit(UiNode("field").set("label", label).set("value", value).set("onValueChange", onValueChange).set("password", password))

fun Composer.context(): Context = consume(AndroidLocals.context) as Context

fun Composer.activity(): Activity = consume(ActivityLocals.activity) as Activity
