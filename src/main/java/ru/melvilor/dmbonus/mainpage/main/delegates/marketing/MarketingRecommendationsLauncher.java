/*
 * Callback that, on invoke, launches a coroutine in the view model's delegate scope. The coroutine
 * runs RecommendationsScreenLoader for the single recommendations block given at construction, and
 * invoke returns without waiting for it.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates.marketing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.model.blocks.BlocksData;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Запускает загрузку одной рекомендации через [RecommendationsScreenLoader].
 */
public final class MarketingRecommendationsLauncher implements Function0<Unit> {
    public final RecommendationsViewModel viewModel;
    public final BlocksData.BlockData.Recommendations recommendations;

    public MarketingRecommendationsLauncher(RecommendationsViewModel viewModel,
                                            BlocksData.BlockData.Recommendations recommendations) {
        this.viewModel = viewModel;
        this.recommendations = recommendations;
    }

    @Override
    public final Unit invoke() {
        RecommendationsViewModel viewModel = this.viewModel;
        // Each invoke builds a fresh loader and starts a separate job for the same block. Nothing
        // here cancels or joins an earlier job.
        BuildersKt.launch(viewModel.getDelegateScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new RecommendationsScreenLoader(viewModel, recommendations).invoke(continuation));
        return Unit.INSTANCE;
    }

}
