// Stand-in for appcompat's Toolbar and SearchView: the fields and members its expanded-action-view presenter uses.
package androidx.appcompat.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import unnamed.CollapsibleView
import unnamed.MenuModel
import unnamed.ToolbarLayoutParams
import unnamed.ToolbarMenuPresenter

/** A bar of views; an expanded menu item's action view takes the place of the others. */
class Toolbar(context: Context) : ViewGroup(context) {
    @JvmField var mExpandedActionView: View? = null
    @JvmField var mCollapseButtonView: ImageButton? = null
    @JvmField val mHiddenViews = ArrayList<View>()
    @JvmField var mButtonGravity = Gravity.TOP
    @JvmField var mMenuView: View? = null
    private var presenter: ToolbarMenuPresenter? = null

    /** Whether back collapses the expanded action view. */
    var backCollapses = false
        private set

    /** Shows [menu]'s items here: the menu view joins the bar and the presenter expands their action views. */
    fun setMenu(menu: MenuModel) {
        if (mMenuView == null) mMenuView = LinearLayout(context).also { addView(it) }
        val p = presenter ?: ToolbarMenuPresenter(this).also { presenter = it }
        menu.addPresenter(p)
        p.initForMenu(context, menu)
    }

    fun ensureCollapseButtonView() {
        if (mCollapseButtonView != null) return
        mCollapseButtonView = ImageButton(context).apply {
            contentDescription = "Zwi\u0144"
            layoutParams = generateDefaultLayoutParams().also { it.gravity = Gravity.START or (mButtonGravity and 112); it.viewType = 2 }
            setOnClickListener { presenter?.expandedItem?.collapseActionView() }
        }
    }

    fun updateBackInvokedCallbackState() {
        backCollapses = mExpandedActionView != null
    }

    public override fun generateDefaultLayoutParams() = ToolbarLayoutParams()

    /**
     * Lays out nothing, so no child gets a position, unlike appcompat's Toolbar, which places its
     * navigation button, title, menu and expanded action view here.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}
}

/** A search field that the toolbar can expand and collapse. */
class SearchView(context: Context) : LinearLayout(context), CollapsibleView {
    class SearchAutoComplete(context: Context) : EditText(context)

    @JvmField val mSearchSrcTextView = SearchAutoComplete(context)
    @JvmField var mUserQuery: CharSequence = ""
    @JvmField var mCollapsedImeOptions = 0
    @JvmField var mExpandedInActionView = false

    var isIconified = true
        private set

    init {
        addView(mSearchSrcTextView)
        updateViewsVisibility(true)
    }

    /** Collapsed, only the search icon shows; expanded, the query field. */
    fun updateViewsVisibility(collapsed: Boolean) {
        isIconified = collapsed
        mSearchSrcTextView.visibility = if (collapsed) GONE else VISIBLE
    }

    fun setIconified(iconify: Boolean) {
        updateViewsVisibility(iconify)
        // Only toggles the query field and its focus; appcompat's SearchView also updates its
        // buttons and soft keyboard here.
        if (!iconify) mSearchSrcTextView.requestFocus()
    }
}
