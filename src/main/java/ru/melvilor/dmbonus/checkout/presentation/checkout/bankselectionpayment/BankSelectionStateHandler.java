/*
 * Callback with two jobs chosen by an operation code: it resets the bank-selection view model to
 * idle, or it draws a request state onto a progress-error view.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderTransport;
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.ui.progresserror.RequestState;
import ru.melvilor.dmbonus.ui.progresserror.compose.RequestStateItemKt;

public final class BankSelectionStateHandler implements Function1<Object, Object> {
    public final int operation;
    public final Object target;

    public BankSelectionStateHandler(Object target, int operation) {
        this.operation = operation;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1) {
        switch(this.operation) {
            case 0: {
                // Code 0 needs a view model target and an OrderTransport argument; it sets idle,
                // re-renders and returns Unit without showing a message.
                BankSelectionPaymentViewModel target = (BankSelectionPaymentViewModel) this.target;
                OrderTransport orderTransport = (OrderTransport) p1;
                int DEFAULT_VALUE = BankSelectionPaymentViewModel.DEFAULT_VALUE;
                target.requestState = RequestState.Idle.INSTANCE;
                target.renderState();
                return Unit.INSTANCE;
            }
            default: {
                // Any other code needs a RequestState target and a BigProgressErrorView argument,
                // and whatever updateProgressErrorView returns is passed back.
                RequestState target = (RequestState) this.target;
                BigProgressErrorView view = (BigProgressErrorView) p1;
                return RequestStateItemKt.updateProgressErrorView(target, view);
            }
        }
    }
}
