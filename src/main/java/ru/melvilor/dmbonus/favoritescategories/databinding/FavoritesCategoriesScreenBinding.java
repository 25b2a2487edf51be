/*
 * Binds the allowed categories screen layout: a CoordinatorLayout root holding an app bar, title,
 * description, footer, list, progress/error view, scroll view and submit button. bind looks up
 * nine child IDs from one array and stops at the first missing one. It then passes the results by
 * position to the constructor, which only stores them. The ID array order and the casts in the
 * return must stay in step.
 */
package ru.melvilor.dmbonus.favoritescategories.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.zoo.R;

import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView;

public final class FavoritesCategoriesScreenBinding implements ViewBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final AppBarItemView appBarItem;

    @NonNull
    public final ButtonItemView buttonView;

    @NonNull
    public final LinearLayoutCompat contentLayout;

    @NonNull
    public final BigProgressErrorView progressErrorView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final DmTextItemView subtitleView;

    @NonNull
    public final DmTextItemView titleView;

    /**
     * The description view comes last, after the button, so the parameters do not follow field
     * declaration order.
     */
    public FavoritesCategoriesScreenBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout appBarLayout, @NonNull AppBarItemView appBarItemView, @NonNull DmTextItemView dmTextItemView, @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull RecyclerView recyclerView, @NonNull BigProgressErrorView bigProgressErrorView, @NonNull NestedScrollView nestedScrollView, @NonNull ButtonItemView buttonItemView, @NonNull DmTextItemView subtitleTextItemView) {
        this.root = coordinatorLayout;
        this.appBar = appBarLayout;
        this.appBarItem = appBarItemView;
        this.titleView = dmTextItemView;
        this.contentLayout = linearLayoutCompat;
        this.recyclerView = recyclerView;
        this.progressErrorView = bigProgressErrorView;
        this.scrollView = nestedScrollView;
        this.buttonView = buttonItemView;
        this.subtitleView = subtitleTextItemView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    /** Binds the allowed categories screen's layout; a missing view throws, naming it. */
    @NonNull
    public static FavoritesCategoriesScreenBinding bind(@NonNull View view) {
        // Each array index is matched by a cast in the return below: 0 app bar layout, 1 app bar
        // item, 2 title, 3 footer (stored as contentLayout), 4 list, 5 progress, 6 scroll view, 7
        // submit button, 8 description (stored as subtitleView). Reordering the array without the
        // casts breaks them.
        int[] ids = {R.id.allowed_categories_appbar_layout_view, R.id.allowed_categories_appbar_view, R.id.allowed_categories_title_view,
            R.id.allowed_categories_footer_view, R.id.allowed_categories_list_view, R.id.allowed_categories_progress_view,
            R.id.allowed_categories_scroll_view, R.id.allowed_categories_submit_view, R.id.allowed_categories_description_view};
        View[] views = new View[ids.length];
        // Lookups stop at the first missing ID. For example, a missing scroll view at index 6
        // throws with that ID before the button and description are searched.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // Each element is cast to the type its index expects. A view of another class at that ID
        // throws ClassCastException, and so does a root that is not a CoordinatorLayout.
        return new FavoritesCategoriesScreenBinding((CoordinatorLayout) view, (AppBarLayout) views[0], (AppBarItemView) views[1], (DmTextItemView) views[2],
            (LinearLayoutCompat) views[3], (RecyclerView) views[4], (BigProgressErrorView) views[5], (NestedScrollView) views[6], (ButtonItemView) views[7],
            (DmTextItemView) views[8]);
    }
}
