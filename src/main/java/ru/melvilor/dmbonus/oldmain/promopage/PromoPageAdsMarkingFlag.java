package ru.melvilor.dmbonus.oldmain.promopage;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

/**
 * Reads the AdsMarking flag on every call instead of keeping the value from construction.
 */
public final class PromoPageAdsMarkingFlag implements Function0<Object> {
    public final PromoViewModel viewModel;

    public PromoPageAdsMarkingFlag(PromoViewModel promoViewModel) {
        this.viewModel = promoViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.viewModel.featureFlags.isEnabled(FeatureFlag.AdsMarking.INSTANCE);
    }
}
