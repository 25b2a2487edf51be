/*
 * Callback that, when invoked, starts a coroutine in the delegate's scope running
 * ReloadBannerCoroutine for the one banner captured at construction. invoke only launches the job
 * and returns Unit at once, without waiting for the reload to finish.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates.banner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.model.blocks.BlocksData;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Запускает перезагрузку баннера рекомендаций.
 */
public final class RecommendationBannerLauncher implements Function0<Unit> {
    public final RecommendationBannerDelegate delegate;
    public final BlocksData.BlockData.RecommendationBanner banner;

    public RecommendationBannerLauncher(RecommendationBannerDelegate delegate,
                                        BlocksData.BlockData.RecommendationBanner banner) {
        this.delegate = delegate;
        this.banner = banner;
    }

    @Override
    public final Unit invoke() {
        RecommendationBannerDelegate viewModel = delegate;
        // A new ReloadBannerCoroutine is built for each launch, so repeated invokes start separate
        // reload jobs; nothing here cancels an earlier one.
        BuildersKt.launch(viewModel.getDelegateScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ReloadBannerCoroutine(viewModel, banner).invoke(continuation));
        return Unit.INSTANCE;
    }

}
