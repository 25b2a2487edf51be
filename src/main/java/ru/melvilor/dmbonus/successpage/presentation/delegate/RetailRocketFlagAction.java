/*
 * A no-argument callback that returns whether the delegate's feature reports the FeatureFlag
 * object named below as enabled. It asks getFeature on every call and stores nothing itself.
 */
package ru.melvilor.dmbonus.successpage.presentation.delegate;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class RetailRocketFlagAction implements Function0 {
    public final RecommendationFeatureDelegate delegate;

    public RetailRocketFlagAction(RecommendationFeatureDelegate recommendationFeatureDelegate) {
        this.delegate = recommendationFeatureDelegate;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.delegate.getFeature().isEnabled(FeatureFlag.RetailRocketRecommendationBlockThankYou.INSTANCE);
    }
}
