/*
 * Reports on each call whether the Vanta payment flag is enabled, reading it from the feature
 * service of the given cancel order alert view model.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.cancelorderalert;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class VantaPaymentFlagCheck implements Function0 {
    public final CancelOrderAlertViewModel viewModel;

    public VantaPaymentFlagCheck(CancelOrderAlertViewModel cancelOrderAlertViewModel) {
        this.viewModel = cancelOrderAlertViewModel;
    }

    @Override
    public final Object invoke() {
        return this.viewModel.getFeature().isEnabled(FeatureFlag.VantaPayment.INSTANCE);
    }
}
