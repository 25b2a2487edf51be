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

/**
 * Toolbar and search view holder. Every field is final and assigned once.
 */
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
     * The two RecyclerViews come in the order searchToolbarList then searchToolbarSuggestList.
     * Swapping them compiles but binds the wrong lists.
     */
    public StoresToolbarBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout appBarLayout, @NonNull BigProgressErrorView bigProgressErrorView, @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView2, @NonNull BasketRegionView basketRegionView, @NonNull TextFieldItemView textFieldItemView, @NonNull DmToolbarView dmToolbarView) {
        this.root = coordinatorLayout;
        this.appBar = appBarLayout;
        this.progressError = bigProgressErrorView;
        this.searchToolbarList = recyclerView;
        this.searchToolbarSuggestList = recyclerView2;
        this.basketRegion = basketRegionView;
        this.searchField = textFieldItemView;
        this.searchToolbar = dmToolbarView;
    }

    /**
     * Returns the CoordinatorLayout, not the AppBarLayout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
