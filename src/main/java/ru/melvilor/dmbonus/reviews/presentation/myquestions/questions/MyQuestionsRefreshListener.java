/*
 * Swipe-to-refresh handler that reloads the my-questions list from the start.
 */
package ru.melvilor.dmbonus.reviews.presentation.myquestions.questions;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class MyQuestionsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MyQuestionsFragment $fragment;

    public MyQuestionsRefreshListener(MyQuestionsFragment myQuestionsFragment) {
        this.$fragment = myQuestionsFragment;
    }

    @Override
    public final void onRefresh() {
        MyQuestionsViewModel viewModel = this.$fragment.getViewModel();
        // The list is cleared before loadRange(0) so the reloaded first page replaces the old
        // items instead of being appended to them.
        viewModel.questions.clear();
        viewModel.loadRange(0);
    }
}
