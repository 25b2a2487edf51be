/*
 * Observer that triggers a list refresh when the observed value becomes true.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.list;

import androidx.lifecycle.Observer;

public final class ListLoadingObserver implements Observer<Boolean> {

    public ListLoadingObserver(ArticleListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final ArticleListViewModel viewModel;

    @Override
    public final void onChanged(Boolean needToForceLoad) {
        if (needToForceLoad) {
            viewModel.navigationDone = false;
            viewModel.skipNavigationDelay = true;
            viewModel.refresh();
        } else {
            int i = ArticleListViewModel.INITIAL_OFFSET;
        }
    }
}
