// Stand-in for appcompat's menu internals that the toolbar's presenter uses: menus, their items and presenters.
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup

interface MenuViewPresenter {
    fun collapseItemActionView(item: MenuItemModel): Boolean
    fun expandItemActionView(item: MenuItemModel): Boolean
    fun flagActionItems(): Boolean
    fun initForMenu(context: Context, menu: MenuModel)
    fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean)
    fun onSubMenuSelected(subMenu: SubMenuModel): Boolean
    fun updateMenuView()
}

/** A view that is told when it is expanded into or collapsed from a toolbar. */
interface CollapsibleView

/** A toolbar child's place: [viewType] 2 marks a view that stays while an action view is expanded. */
class ToolbarLayoutParams : ViewGroup.MarginLayoutParams(WRAP_CONTENT, WRAP_CONTENT) {
    @JvmField var gravity = 0
    @JvmField var viewType = 0
}

/** A menu's items; a change is passed on to its presenters. */
open class MenuModel {
    @JvmField val items = ArrayList<MenuItemModel>()
    private val presenters = ArrayList<MenuViewPresenter>()

    fun add(actionView: View?) = MenuItemModel(this, actionView).also { items += it; onItemsChanged(true) }

    fun remove(item: MenuItemModel) {
        items -= item
        onItemsChanged(true)
    }

    fun getItem(index: Int) = items[index]

    fun addPresenter(presenter: MenuViewPresenter) {
        presenters += presenter
    }

    fun expandItemActionView(item: MenuItemModel) = presenters.any { it.expandItemActionView(item) }

    fun collapseItemActionView(item: MenuItemModel) = presenters.any { it.collapseItemActionView(item) }

    /**
     * Ignores structureChanged and updates every presenter at once; appcompat's MenuBuilder passes
     * the flag on and can hold updates back while dispatch is stopped.
     */
    fun onItemsChanged(structureChanged: Boolean) = presenters.forEach { it.updateMenuView() }
}

class SubMenuModel : MenuModel()

class MenuItemModel(@JvmField val menu: MenuModel, @JvmField val actionView: View?) {
    @JvmField var actionViewExpanded = false

    fun expandActionView() = !actionViewExpanded && menu.expandItemActionView(this)

    fun collapseActionView() = actionViewExpanded && menu.collapseItemActionView(this)
}
