/*
 * Zero-argument callback that passes the captured banner domain model to the view listener held by
 * the banner's content state, then returns Unit.
 */
package ru.melvilor.dmbonus.retailrocket.banner.presentation.mapper.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.retailrocket.api.banner.domain.model.BannerModel;
import ru.melvilor.dmbonus.retailrocket.api.banner.presentation.model.RecommendBannerState;

public final class BannerSelectAction implements Function0 {
    public final BannerModel $domainModel;
    public final RecommendBannerState.ContentState $presentationModel;

    public BannerSelectAction(RecommendBannerState.ContentState bannerContentState, BannerModel bannerModel) {
        this.$presentationModel = bannerContentState;
        this.$domainModel = bannerModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The listener is read from the state on each call rather than cached at construction, so
        // invoke uses whatever getOnBannerView returns at that moment.
        this.$presentationModel.getOnBannerView().invoke(this.$domainModel);
        return Unit.INSTANCE;
    }
}
