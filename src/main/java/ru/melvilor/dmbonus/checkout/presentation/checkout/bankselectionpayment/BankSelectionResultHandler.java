/*
 * Callback with two jobs chosen by an operation code. Code 0 finishes a bank payment on the view
 * model, and any other code passes a click to a filter block view.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.filters2.ui.filterssecondbasesingle.FilterSingleBlockItemView;
import ru.melvilor.dmbonus.nav.core.SnackbarController;
import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderTransport;
import ru.melvilor.dmbonus.ui.progresserror.RequestState;

public final class BankSelectionResultHandler implements Function1<Object, Object> {
    public final int operation;
    public final Object target;

    public BankSelectionResultHandler(Object target, int operation) {
        this.operation = operation;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.operation) {
            case 0: {
                BankSelectionPaymentViewModel target = (BankSelectionPaymentViewModel) this.target;
                OrderTransport orderTransport = (OrderTransport) p1;
                int DEFAULT_VALUE = BankSelectionPaymentViewModel.DEFAULT_VALUE;
                // For code 0 the state goes to idle and is rendered first. After that, a snackbar
                // with the order-paid string is shown through the view model's navigator. The
                // OrderTransport argument only goes through a cast.
                target.requestState = RequestState.Idle.INSTANCE;
                target.renderState();
                SnackbarController navigator = target.navigator;
                String message = target.resourcesManager.getString(ru.melvilor.dmbonus.zoo.R.string.order_payed);

                // The call goes through the static DefaultImpls helper, with the navigator as its
                // first argument.
                SnackbarController.DefaultImpls.showSnackbar(navigator, message, true, null, 4);
                return Unit.INSTANCE;
            }
            default: {
                // For any other code the target must be a FilterSingleBlockItemView and the
                // argument a View, and whatever handleClick returns is passed back.
                FilterSingleBlockItemView target = (FilterSingleBlockItemView) this.target;
                View view = (View) p1;
                return FilterSingleBlockItemView.handleClick(target, view);
            }
        }
    }
}
