/*
 * View binding for a session screen with a list. Its CoordinatorLayout root holds an app bar
 * layout, an app bar item view, a title text, a recycler view and a progress/error view. It has
 * the same fields and constructor shape as SessionScreenBinding, but the two are unrelated types
 * and cannot be swapped for one another. getRoot returns the coordinator layout.
 */
package ru.melvilor.dmbonus.user.session.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class SessionScreenWithListBinding implements ViewBinding {

    @NonNull
    public final AppBarItemView appBarItemView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final BigProgressErrorView progressErrorView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final DmTextView titleView;

    /**
     * Parameter order is root, app bar layout, list, progress view, title, app bar item, not the
     * field declaration order. Distinct parameter types make a misplaced argument a compile error.
     */
    public SessionScreenWithListBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView recyclerView, @NonNull BigProgressErrorView bigProgressErrorView, @NonNull DmTextView dmTextView, @NonNull AppBarItemView appBarItemView) {
        this.rootView = coordinatorLayout;
        this.appBarLayout = appBarLayout;
        this.recyclerView = recyclerView;
        this.progressErrorView = bigProgressErrorView;
        this.titleView = dmTextView;
        this.appBarItemView = appBarItemView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
