/*
 * Restarts answer loading from page zero when the user pulls to refresh.
 */
package ru.melvilor.dmbonus.reviews.presentation.myquestions.myanswers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Reloads answers when the pull-to-refresh is triggered.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final MyAnswersFragment fragment;

    public RefreshListener(MyAnswersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        MyAnswersViewModel viewModel = fragment.getViewModel();
        // The view model's list is emptied before page zero is requested, so the reload starts
        // from an empty list.
        viewModel.questions.clear();
        viewModel.loadPage(0);
    }
}
