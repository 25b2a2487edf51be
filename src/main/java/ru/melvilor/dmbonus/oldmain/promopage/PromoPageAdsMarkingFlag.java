/*
 * Reports whether the AdsMarking feature flag is on. Each invoke asks the view model's feature
 * source again, so nothing is cached.
 */
package ru.melvilor.dmbonus.oldmain.promopage;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class PromoPageAdsMarkingFlag implements Function0<Boolean> {
    public final PromoViewModel viewModel;

    public PromoPageAdsMarkingFlag(PromoViewModel promoViewModel) {
        this.viewModel = promoViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Boolean invoke() {
        return this.viewModel.getFeature().isEnabled(FeatureFlag.AdsMarking.INSTANCE);
    }
}
