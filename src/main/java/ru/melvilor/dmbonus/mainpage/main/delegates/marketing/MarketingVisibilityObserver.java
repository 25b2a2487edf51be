/*
 * LiveData observer that, on every emitted value, launches one RecommendationsScreenLoader
 * coroutine for each block in the view model's recommendationsById, in the view model's delegate
 * scope.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates.marketing;

import androidx.lifecycle.Observer;

import java.util.Collection;

import ru.melvilor.dmbonus.model.blocks.BlocksData;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Перезагружает все рекомендации при каждом новом значении флага.
 */
public final class MarketingVisibilityObserver
        implements Observer {

    public MarketingVisibilityObserver(RecommendationsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final RecommendationsViewModel viewModel;

    @Override
    public final void onChanged(Object flag) {
        ((Boolean) flag).getClass();
        RecommendationsViewModel viewModel = this.viewModel;
        for (BlocksData.BlockData.Recommendations recommendations : (Collection<BlocksData.BlockData.Recommendations>) viewModel.recommendationsById.values()) {
            BuildersKt.launch(viewModel.getDelegateScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new RecommendationsScreenLoader(viewModel, recommendations).invoke(continuation));
        }
    }

}
