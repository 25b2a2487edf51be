package ru.melvilor.dmbonus.reviews.presentation.myquestions.container;

import androidx.lifecycle.Observer;

/**
 * Stores the answers count in the view model and republishes the tab counts.
 */
public final class CountObserver implements Observer<Integer> {

    public final MyQuestionsViewModel viewModel;

    public CountObserver(MyQuestionsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Integer value) {
        // A null value throws here on unboxing. The count is stored before publishing, so the tabs
        // show it.
        viewModel.answersCount = value;
        viewModel.publishTabCounts();
    }
}
