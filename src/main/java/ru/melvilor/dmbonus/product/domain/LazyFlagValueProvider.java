/*
 * Packs one of two deferred reads into a Kotlin no-argument function, with the integer id fixed at
 * construction choosing which read invoke performs on the stored receiver.
 */
package ru.melvilor.dmbonus.product.domain;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager;
import ru.melvilor.dmbonus.successpage.presentation.delegate.RecommendationBlockDelegate;

public final class LazyFlagValueProvider implements Function0 {
    public final int id;

    public final Object receiver;

    public LazyFlagValueProvider(Object obj, int id) {
        this.id = id;
        this.receiver = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Receiver type must match the id: 0 expects a FeatureFlagManager, any other value a
        // RecommendationBlockDelegate, or the cast throws ClassCastException.
        switch (this.id) {
            case 0:
                return ((FeatureFlagManager) this.receiver).isEnabled(FeatureFlag.PricePromocodeFeature.INSTANCE);
            default:
                return ((RecommendationBlockDelegate) this.receiver).shelfDelegate.state.value;
        }
    }
}
