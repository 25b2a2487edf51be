/*
 * Reports whether the DisplaySettingsForPaymentsCartApiV3 feature flag is enabled. It reads the
 * wrapped CheckoutGroupMapper's featureFlags each time invoke runs, not once at construction.
 */
package ru.melvilor.dmbonus.domain.cartCheckout.mapper;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class CartCheckoutDisplaySettingsFlag implements Function0 {
    public final CheckoutGroupMapper wrapped;

    public CartCheckoutDisplaySettingsFlag(CheckoutGroupMapper checkoutGroupMapper) {
        this.wrapped = checkoutGroupMapper;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.wrapped.featureFlags.isEnabled(FeatureFlag.DisplaySettingsForPaymentsCartApiV3.INSTANCE);
    }
}
