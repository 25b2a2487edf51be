/*
 * Binds the store-map layout with its bottom-sheet list. bind casts the root to CoordinatorLayout
 * and looks up ten children by id, throwing on the first one absent. The private constructor only
 * stores them. Unlike the other bindings, the root is kept in a private field, so getRoot is the
 * only way to reach it.
 */
package ru.melvilor.dmbonus.basemaps.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.ui.storesmap.DmMapView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.zoo.R;

/**
 * Views of fragment_shop_list: the map, the app bar with its toolbar, title and filter row, and
 * the bottom sheet with the store list and its progress and error views.
 */
public final class FragmentShopListBinding implements ViewBinding {
    /**
     * Private here, so callers must use getRoot; renaming it would not affect outside code.
     */
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final RecyclerView shopList;
    @NonNull
    public final AppBarLayout shopListAppBar;
    @NonNull
    public final LinearLayout shopListBottomSheet;
    @NonNull
    public final LinearLayout shopListBottomSheetContent;
    @NonNull
    public final BigProgressErrorView shopListError;
    @NonNull
    public final RecyclerView shopListFilter;
    @NonNull
    public final DmMapView shopListMap;
    /**
     * One of two BigProgressErrorView fields, with shopListError; the two must stay distinct when
     * their states are set.
     */
    @NonNull
    public final BigProgressErrorView shopListProgress;
    @NonNull
    public final DmTextView shopListTitle;
    @NonNull
    public final DmToolbarView shopListToolbar;

    private FragmentShopListBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView shopList, @NonNull AppBarLayout shopListAppBar, @NonNull LinearLayout shopListBottomSheet, @NonNull LinearLayout shopListBottomSheetContent, @NonNull BigProgressErrorView shopListError, @NonNull RecyclerView shopListFilter, @NonNull DmMapView shopListMap, @NonNull BigProgressErrorView shopListProgress, @NonNull DmTextView shopListTitle, @NonNull DmToolbarView shopListToolbar) {
        this.rootView = rootView;
        this.shopList = shopList;
        this.shopListAppBar = shopListAppBar;
        this.shopListBottomSheet = shopListBottomSheet;
        this.shopListBottomSheetContent = shopListBottomSheetContent;
        this.shopListError = shopListError;
        this.shopListFilter = shopListFilter;
        this.shopListMap = shopListMap;
        this.shopListProgress = shopListProgress;
        this.shopListTitle = shopListTitle;
        this.shopListToolbar = shopListToolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShopListBinding bind(@NonNull View rootView) {
        // A root that is not a CoordinatorLayout fails this cast before any lookup. The lookups
        // then run in argument order and end at the first missing id.
        return new FragmentShopListBinding((CoordinatorLayout) rootView,
                find(rootView, R.id.shop_list),
                find(rootView, R.id.shop_list_app_bar),
                find(rootView, R.id.shop_list_bottom_sheet),
                find(rootView, R.id.shop_list_bottom_sheet_content),
                find(rootView, R.id.shop_list_error),
                find(rootView, R.id.shop_list_filter),
                find(rootView, R.id.shop_list_map),
                find(rootView, R.id.shop_list_progress),
                find(rootView, R.id.shop_list_title),
                find(rootView, R.id.shop_list_toolbar));
    }

    /**
     * Same helper as in the other bindings; a class mismatch shows up as ClassCastException at the
     * call in bind, because T is inferred there.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // concat gives the same text as string concatenation. If the id has no resource name,
            // getResourceName throws Resources.NotFoundException instead of this
            // NullPointerException.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
