/*
 * Binds the basket store-list layout. bind casts the given root to CoordinatorLayout and looks up
 * seven child views by id, stopping at the first one that is absent. The constructor is private
 * and only stores the references, so bind is the only way to get an instance. getRoot hands back
 * the root that was passed in.
 */
package ru.melvilor.dmbonus.basemaps.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.ui.basketregionview.BasketRegionView;
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView;
import ru.melvilor.dmbonus.zoo.R;

/**
 * View holder for fragment_basket_stores, the store list of the basket pickup flow: the app bar with
 * toolbar, search, region and filters, the store list and its progress/error view.
 */
public final class FragmentBasketStoresBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout root;
    @NonNull
    public final AppBarLayout basketStoresAbl;
    @NonNull
    public final BigProgressErrorView basketStoresError;
    @NonNull
    public final RecyclerView basketStoresFilterList;
    @NonNull
    public final RecyclerView basketStoresList;
    @NonNull
    public final BasketRegionView basketStoresRegion;
    @NonNull
    public final TextFieldItemView basketStoresSearch;
    @NonNull
    public final DmToolbarView basketStoresSearchToolbar;

    private FragmentBasketStoresBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout basketStoresAbl, @NonNull BigProgressErrorView basketStoresError, @NonNull RecyclerView basketStoresFilterList, @NonNull RecyclerView basketStoresList, @NonNull BasketRegionView basketStoresRegion, @NonNull TextFieldItemView basketStoresSearch, @NonNull DmToolbarView basketStoresSearchToolbar) {
        this.root = root;
        this.basketStoresAbl = basketStoresAbl;
        this.basketStoresError = basketStoresError;
        this.basketStoresFilterList = basketStoresFilterList;
        this.basketStoresList = basketStoresList;
        this.basketStoresRegion = basketStoresRegion;
        this.basketStoresSearch = basketStoresSearch;
        this.basketStoresSearchToolbar = basketStoresSearchToolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentBasketStoresBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException when rootView is not a CoordinatorLayout. Arguments
        // are evaluated left to right, so the ids are looked up in the order listed, and the first
        // missing one stops the rest.
        return new FragmentBasketStoresBinding((CoordinatorLayout) rootView,
                find(rootView, R.id.basket_stores_abl),
                find(rootView, R.id.basket_stores_error),
                find(rootView, R.id.basket_stores_filter_list),
                find(rootView, R.id.basket_stores_list),
                find(rootView, R.id.basket_stores_region),
                find(rootView, R.id.basket_stores_search),
                find(rootView, R.id.basket_stores_search_toolbar));
    }

    /**
     * T is inferred from the constructor parameter at each call. A view whose id matches but whose
     * class differs therefore fails with ClassCastException in bind, not here.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // The message carries the full resource name; for example, a missing
            // basket_stores_search reports it in package:id/name form.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
