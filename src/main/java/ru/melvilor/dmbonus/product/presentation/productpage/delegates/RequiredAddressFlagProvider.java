/*
 * Reads the RequiredAddressThirdStage flag through the featureFlags of a ProductDeliveryDelegate,
 * fetching that field from the delegate each time invoke runs.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class RequiredAddressFlagProvider implements Function0 {
    public final ProductDeliveryDelegate this_requiredFlag;

    public RequiredAddressFlagProvider(ProductDeliveryDelegate productDeliveryDelegate) {
        this.this_requiredFlag = productDeliveryDelegate;
    }

    @Override
    public final Object invoke() {
        return this.this_requiredFlag.featureFlags.isEnabled(FeatureFlag.RequiredAddressThirdStage.INSTANCE);
    }
}
