/*
 * Swipe-to-refresh callback. Each pull gets the ViewModel from the fragment it was built with and
 * calls loadData(false) on it, so every refresh goes through that one ViewModel entry point.
 */
package ru.melvilor.dmbonus.mainpage.main;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Reloads the main page on swipe-to-refresh. */
public final class MainPageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MainPageFragment fragment;

    public MainPageRefreshListener(MainPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        int companion = MainPageFragment.TOOLBAR_HEIGHT;
        MainPageViewModel viewModel = this.fragment.getViewModel();
        int viewModelCompanion = MainPageViewModel.COMPANION;
        viewModel.loadData(false);
    }
}
