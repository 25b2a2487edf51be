package ru.melvilor.dmbonus.reviews.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DmSafeRecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;

/**
 * Holds two separate progress/error views plus a progress bar, app bar, toolbar, divider and list
 * under a ConstraintLayout root.
 */
public final class ReviewsLoadingBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final View divider;

    @NonNull
    public final BigProgressErrorView emptyProgressError;

    @NonNull
    public final BigProgressErrorView progressError;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final DmSafeRecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final DmToolbarView toolbar;

    /**
     * bigProgressErrorView goes to progressError and bigProgressErrorView2 to emptyProgressError.
     * Both have the same type, so a swap would compile.
     */
    public ReviewsLoadingBinding(@NonNull ConstraintLayout constraintLayout, @NonNull View view, @NonNull AppBarLayout appBarLayout, @NonNull BigProgressErrorView bigProgressErrorView, @NonNull BigProgressErrorView bigProgressErrorView2, @NonNull ProgressBar progressBar2, @NonNull DmSafeRecyclerView dmSafeRecyclerView, @NonNull DmToolbarView dmToolbarView) {
        this.rootView = constraintLayout;
        this.divider = view;
        this.appBar = appBarLayout;
        this.progressError = bigProgressErrorView;
        this.emptyProgressError = bigProgressErrorView2;
        this.progressBar = progressBar2;
        this.recyclerView = dmSafeRecyclerView;
        this.toolbar = dmToolbarView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
