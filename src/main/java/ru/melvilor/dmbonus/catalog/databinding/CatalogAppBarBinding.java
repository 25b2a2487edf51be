package ru.melvilor.dmbonus.catalog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView;

/**
 * Catalog layout with an AppBarItemView, list and progress/error view. The CoordinatorLayout root
 * is what getRoot returns.
 */
public final class CatalogAppBarBinding implements ViewBinding {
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

    /**
     * References are stored as passed. Nothing is inflated or null-checked here.
     */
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

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
