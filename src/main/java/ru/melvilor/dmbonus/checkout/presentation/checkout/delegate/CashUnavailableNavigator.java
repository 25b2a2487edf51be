/*
 * Deferred navigation action: invoking it wraps the stored amount in CartCashUnavailableArgs and
 * asks the payment presenter's checkout navigator to show the cash-unavailable screen.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate;

import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.checkout.api.model.CartCashUnavailableArgs;

public final class CashUnavailableNavigator implements Function0<Unit> {
    public final CheckoutChoosePaymentPresenter presenter;
    public final BigDecimal amount;

    public CashUnavailableNavigator(CheckoutChoosePaymentPresenter checkoutChoosePaymentPresenter, BigDecimal bigDecimal) {
        presenter = checkoutChoosePaymentPresenter;
        amount = bigDecimal;
    }

    @Override
    public final Unit invoke() {
        // The amount comes from the field set at construction, so the screen shows the value
        // captured then, not a newer one.
        presenter.checkoutNav.showCashUnavailable(new CartCashUnavailableArgs(this.amount));
        return Unit.INSTANCE;
    }
}
