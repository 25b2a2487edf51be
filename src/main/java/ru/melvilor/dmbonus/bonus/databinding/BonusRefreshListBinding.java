/*
 * View-binding holder for a ConstraintLayout screen combining an app bar, a swipe-to-refresh
 * container, a RecyclerView and a big progress/error view. The constructor stores the views as
 * given, and getRoot returns the root.
 */
package ru.melvilor.dmbonus.bonus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView;

public final class BonusRefreshListBinding implements ViewBinding {

    @NonNull
    public final AppBarItemView appBar;

    @NonNull
    public final BigProgressErrorView progressError;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The swipe container is held as a separate field from the list; nothing in this class links
     * the two.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Argument order is root, app bar, progress-error view, list, refresh layout; all types
     * differ, so a misordered call does not compile.
     */
    public BonusRefreshListBinding(@NonNull ConstraintLayout root, @NonNull AppBarItemView appBar, @NonNull BigProgressErrorView progressError, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = root;
        this.appBar = appBar;
        this.progressError = progressError;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
