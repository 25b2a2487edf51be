/*
 * View binding for a ConstraintLayout screen with an app bar, toolbar, divider, recycler view,
 * progress bar and two progress/error views, all passed in resolved and held in final fields;
 * getRoot returns the root.
 */
package ru.melvilor.dmbonus.reviews.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DmSafeRecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;

public final class ReviewsLoadingBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final AppBarLayout appBar;

    /**
     * Typed as plain View, so any view would be accepted for the divider.
     */
    @NonNull
    public final View divider;

    /**
     * Same type as progressError; only the constructor's argument position tells them apart.
     */
    @NonNull
    public final BigProgressErrorView emptyProgressError;

    @NonNull
    public final BigProgressErrorView progressError;

    /**
     * Plain platform ProgressBar, separate from the two BigProgressErrorView fields.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Uses DmSafeRecyclerView rather than the plain RecyclerView held by the list bindings.
     */
    @NonNull
    public final DmSafeRecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final DmToolbarView toolbar;

    /**
     * The first BigProgressErrorView goes to progressError and the second to emptyProgressError.
     * Both have the same type, so a swap would compile.
     */
    public ReviewsLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull View divider, @NonNull AppBarLayout appBar, @NonNull BigProgressErrorView progressError, @NonNull BigProgressErrorView emptyProgressError, @NonNull ProgressBar progressBar, @NonNull DmSafeRecyclerView recyclerView, @NonNull DmToolbarView toolbar) {
        this.rootView = rootView;
        this.divider = divider;
        this.appBar = appBar;
        this.progressError = progressError;
        this.emptyProgressError = emptyProgressError;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        // Returns the same root on every call.
        return this.rootView;
    }
}
