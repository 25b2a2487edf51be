package ru.melvilor.dmbonus.acts.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DmSafeRecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * View binding for the acts screen with a CoordinatorLayout root that holds references to the
 * AppBarLayout, SwipeRefreshLayout, a title DmTextView, toolbar, BigProgressErrorView and
 * DmSafeRecyclerView. Callers reach each view through these fields instead of looking it up by id,
 * and getRoot returns the CoordinatorLayout.
 */
public final class ActScreenBinding implements ViewBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final BigProgressErrorView progressError;

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final DmSafeRecyclerView recyclerView;

    @NonNull
    public final DmToolbarView toolbar;

    @NonNull
    public final DmTextView titleText;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    public ActScreenBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull DmTextView dmTextView, @NonNull AppBarLayout appBarLayout, @NonNull BigProgressErrorView bigProgressErrorView, @NonNull DmToolbarView dmToolbarView, @NonNull DmSafeRecyclerView dmSafeRecyclerView) {
        this.rootView = coordinatorLayout;
        this.swipeRefresh = swipeRefreshLayout;
        this.titleText = dmTextView;
        this.appBar = appBarLayout;
        this.progressError = bigProgressErrorView;
        this.toolbar = dmToolbarView;
        this.recyclerView = dmSafeRecyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
