/*
 * One function object that does one of two jobs, chosen by the operation code passed at
 * construction.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.freethresholddelivery.delegate.DeliveryFeatureDelegate;
import ru.melvilor.dmbonus.ui.progresserror.RequestState;

public final class BankSelectionIdleHandler implements Function0<Object> {
    public final int operation;
    public final Object target;

    public BankSelectionIdleHandler(Object target, int operation) {
        this.operation = operation;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Code 0 treats the target as the bank-selection view model: it sets the request state to
        // idle, re-renders and returns Unit. Any other code treats the target as a delivery
        // feature delegate and returns whether FreeThresholdDeliveryV2 is enabled, as a boxed
        // Boolean. If the target does not match the code, a ClassCastException is thrown.
        switch(this.operation) {
            case 0: {
                BankSelectionPaymentViewModel target = (BankSelectionPaymentViewModel) this.target;
                int DEFAULT_VALUE = BankSelectionPaymentViewModel.DEFAULT_VALUE;
                target.requestState = RequestState.Idle.INSTANCE;
                target.renderState();
                return Unit.INSTANCE;
            }
            default: {
                return ((DeliveryFeatureDelegate) this.target).featureFlags
                        .isEnabled(FeatureFlag.FreeThresholdDeliveryV2.INSTANCE);
            }
        }
    }
}
