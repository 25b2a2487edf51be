/*
 * Answers, on each invoke, whether the use case's feature flags have RrCvmRecommendation enabled.
 * The flag is read fresh on every call rather than cached, and the Boolean comes back boxed as an
 * Object.
 */
package ru.melvilor.dmbonus.mainpage.domain.offers;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

/**
 * Reads the RrCvmRecommendation feature flag.
 */
public final class RecommendationFlagProvider implements Function0 {

    public final OffersListUseCase provider;

    public RecommendationFlagProvider(OffersListUseCase offersListUseCase) {
        this.provider = offersListUseCase;
    }

    @Override
    public final Object invoke() {
        OffersListUseCase offersListUseCase = this.provider;
        return offersListUseCase.getFeatureFlags().isEnabled(FeatureFlag.RrCvmRecommendation.INSTANCE);
    }
}
