package ru.melvilor.dmbonus.servicesjournal.presentation.article.article;

import androidx.lifecycle.Observer;

public final class ArticleLoadingObserver implements Observer {
    public final ArticleViewModel fragment;

    public ArticleLoadingObserver(ArticleViewModel fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object needToForceLoad) {
        // True clears the scheduled load, forces a load and reloads now. A null value throws when
        // unboxed.
        if ((Boolean) needToForceLoad) {
            fragment.loadScheduled = false;
            fragment.forceLoad = true;
            fragment.reload();
        } else {
            int i = ArticleViewModel.INITIAL_OFFSET;
        }
    }
}
