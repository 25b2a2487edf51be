/*
 * View binding for a ConstraintLayout screen with an app bar, toolbar, divider, DmSafeRecyclerView
 * and a progress/error view, all handed in resolved and kept in final fields.
 */
package ru.melvilor.dmbonus.reviews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DmSafeRecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;

public final class ReviewsToolbarBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final AppBarLayout appBar;

    /**
     * Typed as plain View, so any view type compiles here.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final BigProgressErrorView progressError;

    @NonNull
    public final DmSafeRecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final DmToolbarView toolbar;

    /**
     * divider comes last in the parameter list although it is declared second among the fields;
     * since it is a plain View, any View subclass passed in that slot also compiles.
     */
    public ReviewsToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar, @NonNull BigProgressErrorView progressError, @NonNull DmSafeRecyclerView recyclerView, @NonNull DmToolbarView toolbar, @NonNull View divider) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.progressError = progressError;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.divider = divider;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        // Returns the root stored at construction.
        return this.rootView;
    }
}
