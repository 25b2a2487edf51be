/*
 * Binds a screen rooted in a CoordinatorLayout: an app bar, a toolbar, an error view, and a
 * SwipeRefreshLayout alongside a DmSafeRecyclerView. bind() takes an already inflated root and
 * resolves each child by id once.
 */
package ru.melvilor.dmbonus.receipts.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DmSafeRecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.zoo.R;

public final class ReceiptsCoordinatorBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BigProgressErrorView errorView;

  @NonNull
  public final DmToolbarView toolbar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final DmSafeRecyclerView recyclerView;

  /**
   * Stores the references in the order bind() passes them; nothing is looked up here.
   */
  public ReceiptsCoordinatorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull BigProgressErrorView errorView,
      @NonNull DmToolbarView toolbar, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull DmSafeRecyclerView recyclerView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.errorView = errorView;
    this.toolbar = toolbar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The root must itself be a CoordinatorLayout, or the cast throws ClassCastException. Child ids
   * are searched from that root, and a missing id yields null in a field declared non-null.
   */
  @NonNull
  public static ReceiptsCoordinatorBinding bind(@NonNull View rootView) {
    return new ReceiptsCoordinatorBinding((CoordinatorLayout) rootView, rootView.findViewById(R.id.app_bar_layout),
        rootView.findViewById(R.id.error_view), rootView.findViewById(R.id.toolbar),
        rootView.findViewById(R.id.swipe_refresh_layout), rootView.findViewById(R.id.recycler_view));
  }
}
