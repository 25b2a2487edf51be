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
    // Page 0 clears the loaded acts first, so the list restarts instead of adding to pages already
    // shown.
    viewModel.loadRange(0);
  }
}
