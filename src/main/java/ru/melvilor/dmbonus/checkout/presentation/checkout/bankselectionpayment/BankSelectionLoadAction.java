/*
 * Callback that records the bank-selection event through the view model's purchase analytics.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BankSelectionLoadAction implements Function0<Unit> {
    public final BankSelectionPaymentViewModel presenter;

    public BankSelectionLoadAction(BankSelectionPaymentViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Unit invoke() {
        // Only analytics are touched here, and no state changes or rendering happen.
        presenter.purchaseAnalytics.trackBankSelection();
        return Unit.INSTANCE;
    }
}
