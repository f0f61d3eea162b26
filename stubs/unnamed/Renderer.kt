// Stand-in for the UI toolkit's drawing: shows a recorded node tree as plain Android views, wiring
// their clicks and edits to the recorded callbacks.
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.graphics.Bitmap

object Renderer {
    fun render(context: Context, root: UiNode): View = ScrollView(context).apply { addView(view(context, root)) }

    private fun view(context: Context, node: UiNode): View {
        val p = node.props
        return when (node.kind) {
            "text" -> TextView(context).apply { text = p["text"] as String }
            "button", "outlinedButton", "textButton", "iconButton" -> Button(context).apply {
                text = p["text"] as String
                isEnabled = p["enabled"] as Boolean
                setOnClickListener { (p["onClick"] as Callback).invoke() }
            }
            "checkbox" -> CheckBox(context).apply {
                // The platform CheckBox flips itself on a click, whatever onClick does; the
                // toolkit's checkbox shows only the checked value passed in.
                isChecked = p["checked"] as Boolean
                setOnClickListener { (p["onClick"] as Callback).invoke() }
            }
            "image", "icon" -> ImageView(context).apply {
                (p["bitmap"] as? Bitmap)?.let { setImageBitmap(it) }
                contentDescription = p["description"] as String?
            }
            "field" -> EditText(context).apply {
                hint = p["label"] as String
                if (p["password"] == true) inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                // The EditText keeps whatever is typed even if onValueChange ignores it; the
                // toolkit's text field shows only the value passed back.
                setText(p["value"] as String)
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable) { (p["onValueChange"] as UnaryFunction).invoke(s.toString()) }
                })
            }
            "spinner" -> ProgressBar(context)
            else -> LinearLayout(context).apply {
                orientation = if (node.kind == "row") LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
                if (node.kind == "card" || node.kind == "dialog") {
                    setPadding(24, 24, 24, 24)
                    background = GradientDrawable().apply { setStroke(2, if (node.kind == "dialog") Color.DKGRAY else Color.LTGRAY) }
                }
                node.children.forEach { addView(view(context, it)) }
            }
        }
    }
}
