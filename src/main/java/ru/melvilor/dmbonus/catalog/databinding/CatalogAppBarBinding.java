/*
 * Holds the views of a catalog screen laid out as a CoordinatorLayout with an app bar, a content
 * ConstraintLayout, a RecyclerView and a progress or error view. bind finds each child by id in a
 * fixed order and builds the binding only when all five are found; getRoot returns the
 * coordinator.
 */
package ru.melvilor.dmbonus.catalog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView;
import ru.melvilor.dmbonus.zoo.R;

public final class CatalogAppBarBinding implements ViewBinding {
    /**
     * Returned by getRoot; the other fields are descendants found under it.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final BigProgressErrorView progressErrorView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppBarItemView appBarView;

    public CatalogAppBarBinding(@NonNull CoordinatorLayout rootView,
                                @NonNull BigProgressErrorView progressErrorView,
                                @NonNull RecyclerView recyclerView,
                                @NonNull AppBarLayout appBarLayout,
                                @NonNull ConstraintLayout contentLayout,
                                @NonNull AppBarItemView appBarView) {
        this.rootView = rootView;
        this.progressErrorView = progressErrorView;
        this.recyclerView = recyclerView;
        this.appBarLayout = appBarLayout;
        this.contentLayout = contentLayout;
        this.appBarView = appBarView;
    }

    /**
     * Looks up each view of root_catalog_fragment under rootView, which must be its
     * CoordinatorLayout; the first one missing is named in the exception.
     */
    @NonNull
    public static CatalogAppBarBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a lookup returns null it still holds that
        // view's id for the message; for example, if app_bar_layout is absent, the first two
        // lookups succeed and id is R.id.app_bar_layout at the throw.
        int id = R.id.progress_error_view;
        BigProgressErrorView progressErrorView = ViewBindings.findChildViewById(rootView, id);
        if (progressErrorView != null) {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = R.id.app_bar_layout;
                AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
                if (appBarLayout != null) {
                    id = R.id.content_layout;
                    ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                    if (contentLayout != null) {
                        id = R.id.app_bar_view;
                        AppBarItemView appBarView = ViewBindings.findChildViewById(rootView, id);
                        if (appBarView != null) {
                            // The cast throws ClassCastException when rootView is not a
                            // CoordinatorLayout, even if all five children were found.
                            return new CatalogAppBarBinding((CoordinatorLayout) rootView, progressErrorView, recyclerView, appBarLayout, contentLayout, appBarView);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry name; it would itself
        // throw Resources.NotFoundException for an id unknown to the resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
