/*
 * Builds, on each invoke, a map from the two home-page RetailRocket banner positions to whether
 * the matching feature flag is on, reading both flags through the interactor's FeatureFlagManager.
 * The flags are read afresh on every call, so each returned map is new and reflects the flag state
 * at call time.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates.banner.interactor;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager;
import ru.melvilor.dmbonus.retailrocket.api.banner.domain.model.BannerListModel;

/**
 * Карта включённости баннеров RetailRocket на главной по фиче-флагам.
 */
public final class RetailRocketBannerStateProvider
        implements Function0<Map<BannerListModel.BannerClickOutPage, Boolean>> {
    public final BannerInteractor interactor;

    public RetailRocketBannerStateProvider(BannerInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public final Map<BannerListModel.BannerClickOutPage, Boolean> invoke() {
        FeatureFlagManager featureFlagManager = interactor.featureFlagManager;
        boolean topEnabled = featureFlagManager.isEnabled(FeatureFlag.RetailRocketRecommendationBannerTopMain.INSTANCE);
        boolean bottomEnabled = featureFlagManager.isEnabled(FeatureFlag.RetailRocketRecommendationBannerBottomMain.INSTANCE);
        // LinkedHashMap keeps insertion order, so iterating the result yields the top position
        // before the bottom one.
        Map<BannerListModel.BannerClickOutPage, Boolean> map = new LinkedHashMap<>();
        map.put(BannerListModel.BannerClickOutPage.APP_HOME_MAIN_TOP, topEnabled);
        map.put(BannerListModel.BannerClickOutPage.APP_HOME_MAIN_BOTTOM, bottomEnabled);
        return map;
    }

}
