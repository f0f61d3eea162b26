/*
 * Lets a Toolbar show a menu item's action view in place of its normal children.
 * expandItemActionView adds the collapse button and the item's view, moves every other child
 * except the menu view into the toolbar's hidden list, and prepares a SearchView for typing.
 * collapseItemActionView reverses these steps. expandedItem records the item currently expanded;
 * initForMenu and updateMenuView collapse it when the menu is replaced or the item has left the
 * menu.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public final class ToolbarMenuPresenter implements MenuViewPresenter {
    public MenuModel menu;
    /**
     * Non-null only between an expand and the matching collapse.
     */
    public MenuItemModel expandedItem;
    public final Toolbar toolbar;

    public ToolbarMenuPresenter(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final boolean collapseItemActionView(MenuItemModel item) {
        final Toolbar toolbar = this.toolbar;

        View view = toolbar.mExpandedActionView;
        if (view instanceof CollapsibleView) {
            // Clears the query, gives up focus and restores the IME options saved at expand time.
            final SearchView searchView = (SearchView) view;
            SearchView.SearchAutoComplete autoComplete = searchView.mSearchSrcTextView;
            autoComplete.setText("");
            autoComplete.setSelection(autoComplete.length());
            searchView.mUserQuery = "";
            searchView.clearFocus();
            searchView.updateViewsVisibility(true);
            autoComplete.setImeOptions(searchView.mCollapsedImeOptions);
            searchView.mExpandedInActionView = false;
        }

        // The expanded view and the collapse button leave before the hidden children return.
        toolbar.removeView(toolbar.mExpandedActionView);
        toolbar.removeView(toolbar.mCollapseButtonView);
        toolbar.mExpandedActionView = null;

        ArrayList<View> hiddenViews = toolbar.mHiddenViews;
        // Hidden views were collected starting from the last child, so walking the list from its
        // end re-adds them in their original order.
        for (int i = hiddenViews.size() - 1; i >= 0; i--) {
            toolbar.addView(hiddenViews.get(i));
        }
        hiddenViews.clear();

        this.expandedItem = null;
        toolbar.requestLayout();
        item.actionViewExpanded = false;
        // Marks the item collapsed and notifies its menu, then refreshes the back-invocation
        // callback now that nothing is expanded.
        item.menu.onItemsChanged(false);
        toolbar.updateBackInvokedCallbackState();
        return true;
    }

    @Override
    public final boolean expandItemActionView(MenuItemModel item) {
        final Toolbar toolbar = this.toolbar;
        toolbar.ensureCollapseButtonView();

        // The collapse button is detached from any other parent first, since a view can have only
        // one parent.
        ViewParent parent = toolbar.mCollapseButtonView.getParent();
        if (parent != toolbar) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(toolbar.mCollapseButtonView);
            }
            toolbar.addView(toolbar.mCollapseButtonView);
        }

        toolbar.mExpandedActionView = item.actionView;
        this.expandedItem = item;

        parent = toolbar.mExpandedActionView.getParent();
        if (parent != toolbar) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(toolbar.mExpandedActionView);
            }
            ToolbarLayoutParams lp = toolbar.generateDefaultLayoutParams();
            // start gravity, keeping the vertical part of the button gravity
            lp.gravity = (toolbar.mButtonGravity & Gravity.VERTICAL_GRAVITY_MASK) | Gravity.START;
            // viewType 2 tags the expanded view so the hiding loop below keeps it.
            lp.viewType = 2;
            toolbar.mExpandedActionView.setLayoutParams(lp);
            toolbar.addView(toolbar.mExpandedActionView);
        }

        // Walks backwards so removeViewAt does not shift children not yet visited; every child not
        // tagged viewType 2 and not the menu view is removed and remembered.
        for (int i = toolbar.getChildCount() - 1; i >= 0; i--) {
            View child = toolbar.getChildAt(i);
            ToolbarLayoutParams lp = (ToolbarLayoutParams) child.getLayoutParams();
            if (lp.viewType != 2 && child != toolbar.mMenuView) {
                toolbar.removeViewAt(i);
                toolbar.mHiddenViews.add(child);
            }
        }
        toolbar.requestLayout();
        item.actionViewExpanded = true;
        item.menu.onItemsChanged(false);

        View expandedView = toolbar.mExpandedActionView;
        if (expandedView instanceof CollapsibleView) {
            final SearchView searchView = (SearchView) expandedView;
            final TextView textView = searchView.mSearchSrcTextView;
            // The SearchView's original IME options are saved only on its first expansion, so a
            // repeat expand cannot overwrite them.
            if (!searchView.mExpandedInActionView) {
                searchView.mExpandedInActionView = true;
                int imeOptions = textView.getImeOptions();
                searchView.mCollapsedImeOptions = imeOptions;
                // keeps the IME out of fullscreen mode while expanded
                textView.setImeOptions(imeOptions | EditorInfo.IME_FLAG_NO_FULLSCREEN);
                textView.setText("");
                searchView.setIconified(false);
            }
        }
        toolbar.updateBackInvokedCallbackState();
        return true;
    }

    @Override
    public final boolean flagActionItems() {
        return false;
    }

    @Override
    public final void initForMenu(Context context, MenuModel menu) {
        // An item still expanded in the previous menu is collapsed through that menu before the
        // new menu is taken.
        MenuModel prevMenu = this.menu;
        if (prevMenu != null) {
            MenuItemModel expanded = this.expandedItem;
            if (expanded != null) {
                prevMenu.collapseItemActionView(expanded);
            }
        }
        this.menu = menu;
    }

    @Override
    public final void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
        // no-op
    }

    @Override
    public final boolean onSubMenuSelected(SubMenuModel subMenu) {
        return false;
    }

    @Override
    public final void updateMenuView() {
        // Collapses the expanded item when it is no longer among the current menu's items, or when
        // no menu is set.
        if (this.expandedItem == null) {
            return;
        }
        MenuModel currentMenu = this.menu;
        boolean found = false;
        if (currentMenu != null) {
            int size = currentMenu.items.size();
            for (int i = 0; i < size; i++) {
                if (this.menu.getItem(i) == this.expandedItem) {
                    found = true;
                    break;
                }
            }
        }
        if (!found) {
            collapseItemActionView(this.expandedItem);
        }
    }
}
