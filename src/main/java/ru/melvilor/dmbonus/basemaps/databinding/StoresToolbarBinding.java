/*
 * Binding for a CoordinatorLayout-rooted toolbar screen with an AppBarLayout, a search field, a
 * toolbar, a region view, a progress-error view and two lists. The constructor stores the eight
 * views as given, and getRoot returns root.
 */
package ru.melvilor.dmbonus.basemaps.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.ui.basketregionview.BasketRegionView;
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView;

public final class StoresToolbarBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final BasketRegionView basketRegion;

    @NonNull
    public final BigProgressErrorView progressError;

    @NonNull
    public final TextFieldItemView searchField;

    @NonNull
    public final DmToolbarView searchToolbar;

    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final RecyclerView searchToolbarList;

    @NonNull
    public final RecyclerView searchToolbarSuggestList;

    /**
     * The two RecyclerViews are adjacent, searchToolbarList and then searchToolbarSuggestList.
     * Passing them swapped compiles but binds each list to the other's field. StoresMapBinding has
     * fields with the same two list names.
     */
    public StoresToolbarBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBar, @NonNull BigProgressErrorView progressError, @NonNull RecyclerView searchToolbarList, @NonNull RecyclerView searchToolbarSuggestList, @NonNull BasketRegionView basketRegion, @NonNull TextFieldItemView searchField, @NonNull DmToolbarView searchToolbar) {
        this.root = root;
        this.appBar = appBar;
        this.progressError = progressError;
        this.searchToolbarList = searchToolbarList;
        this.searchToolbarSuggestList = searchToolbarSuggestList;
        this.basketRegion = basketRegion;
        this.searchField = searchField;
        this.searchToolbar = searchToolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
