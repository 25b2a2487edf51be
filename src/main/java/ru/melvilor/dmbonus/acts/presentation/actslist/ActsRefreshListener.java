package ru.melvilor.dmbonus.acts.presentation.actslist;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh on the acts list starts over from the first page.
 */
public final class ActsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  public final ActsListFragment fragment;

  public ActsRefreshListener(final ActsListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onRefresh() {
    ActsListViewModel viewModel = fragment.getViewModel();
    // The list is cleared first so page 0 restarts the list instead of adding to pages already
    // shown.
    viewModel.items.clear();
    viewModel.loadPage(0);
  }
}
