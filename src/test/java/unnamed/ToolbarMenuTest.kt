/*
 * Checks how a Toolbar holding a MenuModel swaps its children when the menu's search item expands.
 * It also checks that they come back when the item collapses, leaves the menu or its menu is
 * replaced. Each test builds the same toolbar of a title, a logo and a search item, then compares
 * the toolbar's child list, in order, with the expected views.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ToolbarMenuTest {
    /**
     * lazy, so the activity and the views on it are made inside a test under the Robolectric
     * runner, and each test instance gets its own.
     */
    private val activity by lazy { startApp() }
    private val title by lazy { TextView(activity) }
    private val logo by lazy { ImageView(activity) }

    private fun ViewGroup.children(): List<View> = (0 until childCount).map { getChildAt(it) }

    /** A toolbar with a title, a logo and a menu holding a search item. */
    private fun toolbar(menu: MenuModel, search: SearchView) = Toolbar(activity).apply {
        addView(title)
        addView(logo)
        setMenu(menu)
        menu.add(search)
    }

    @Test fun expandingSearchHidesTheOtherChildrenAndCollapsingRestoresThem() {
        val menu = MenuModel()
        val search = SearchView(activity)
        val toolbar = toolbar(menu, search)
        // A leftover query that expanding must clear.
        search.mSearchSrcTextView.setText("stare")
        val item = menu.getItem(0)

        assertTrue(item.expandActionView())
        // While expanded, only the menu view, the collapse button and the search view remain; the
        // title and logo are taken out.
        assertEquals(listOf(toolbar.mMenuView, toolbar.mCollapseButtonView, search), toolbar.children())
        assertFalse(search.isIconified)
        assertEquals("", search.mSearchSrcTextView.text.toString())
        // The no-fullscreen IME flag is on only while expanded, and back then collapses the
        // search.
        assertTrue(search.mSearchSrcTextView.imeOptions and EditorInfo.IME_FLAG_NO_FULLSCREEN != 0)
        assertTrue(toolbar.backCollapses)

        search.mSearchSrcTextView.setText("faktura")
        toolbar.mCollapseButtonView!!.performClick()
        assertEquals(listOf(toolbar.mMenuView, title, logo), toolbar.children())
        assertTrue(search.isIconified)
        assertEquals("", search.mSearchSrcTextView.text.toString())
        assertEquals(0, search.mSearchSrcTextView.imeOptions and EditorInfo.IME_FLAG_NO_FULLSCREEN)
        assertFalse(item.actionViewExpanded || toolbar.backCollapses)
    }

    @Test fun anExpandedItemCollapsesWhenItLeavesTheMenuOrTheMenuIsReplaced() {
        val menu = MenuModel()
        val toolbar = toolbar(menu, SearchView(activity))
        val item = menu.getItem(0)
        item.expandActionView()
        // Removing the expanded item collapses it and puts the title and logo back; the same holds
        // for an item left in the old menu when setMenu installs a new one.
        menu.remove(item)
        assertEquals(listOf(toolbar.mMenuView, title, logo), toolbar.children())
        assertFalse(item.actionViewExpanded)

        val other = menu.add(SearchView(activity))
        other.expandActionView()
        toolbar.setMenu(MenuModel())
        assertFalse(other.actionViewExpanded)
        assertEquals(listOf(toolbar.mMenuView, title, logo), toolbar.children())
    }
}
