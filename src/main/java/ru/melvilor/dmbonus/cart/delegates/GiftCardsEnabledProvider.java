/*
 * Reports, on each call, whether the gift-cards feature flag is enabled, using the gift-card block
 * delegate's feature accessor. Because the flag is read every time, a change in it shows on the
 * next invoke.
 */
package ru.melvilor.dmbonus.cart.delegates;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class GiftCardsEnabledProvider implements Function0<Boolean> {
    public final GiftCardBlockDelegate owner;

    public GiftCardsEnabledProvider(GiftCardBlockDelegate giftCardBlockDelegate) {
        this.owner = giftCardBlockDelegate;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Boolean invoke() {
        return this.owner.getFeature().isEnabled(FeatureFlag.GiftCards.INSTANCE);
    }
}
