package ru.melvilor.dmbonus.servicesjournal.presentation.article.list;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Job;

public final class ListViewModelResetAction implements Function0<Unit> {
    public ListViewModelResetAction(ArticleListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final ArticleListViewModel viewModel;

    @Override
    public final Unit invoke() {
        int i = ArticleListViewModel.INITIAL_OFFSET;
        // Any navigation job is passed to a(null) and then cleared, so the new load starts with no
        // leftover job.
        Job job = viewModel.navigationJob;
        if (job != null) {
            job.cancel(null);
        }
        viewModel.navigationJob = null;
        // The load runs in the view model scope (loadArticles), so it ends when the view model is cleared.
        viewModel.loadArticles();
        return Unit.INSTANCE;
    }
}
