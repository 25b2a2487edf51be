/*
 * Turns a SetAlternativeDeliveryModeUseCase into a Function0. Each invoke reads the PreferQuickPay
 * flag again through the use case's getFeature.
 */
package ru.melvilor.dmbonus.checkout.domain;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class PreferQuickPayFlagLambdaU implements Function0 {
    public final SetAlternativeDeliveryModeUseCase useCase;

    public PreferQuickPayFlagLambdaU(SetAlternativeDeliveryModeUseCase setAlternativeDeliveryModeUseCase) {
        this.useCase = setAlternativeDeliveryModeUseCase;
    }

    @Override
    public final Object invoke() {
        // No result is stored between calls. The Boolean is returned as Object because the
        // interface is used raw.
        return useCase.getFeature().isEnabled(FeatureFlag.PreferQuickPay.INSTANCE);
    }
}
