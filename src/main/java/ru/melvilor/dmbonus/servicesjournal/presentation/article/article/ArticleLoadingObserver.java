/*
 * Observer that forces the article screen to reload when the observed value turns true.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.article;

import androidx.lifecycle.Observer;

public final class ArticleLoadingObserver implements Observer {
    public final ArticleViewModel viewModel;

    public ArticleLoadingObserver(ArticleViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object needToForceLoad) {
        if ((Boolean) needToForceLoad) {
            viewModel.loadScheduled = false;
            viewModel.forceLoad = true;
            viewModel.reload();
        } else {
            int i = ArticleViewModel.INITIAL_OFFSET;
        }
    }
}
