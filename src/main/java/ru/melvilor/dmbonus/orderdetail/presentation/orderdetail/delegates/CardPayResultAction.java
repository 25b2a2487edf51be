/*
 * Marks the card payment result by storing Boolean.TRUE under CARD_PAY_RESULT_KEY in the payment
 * delegate's exchanger. OrderDetailSwitchAction installs it as the delegate's stateHolder.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CardPayResultAction
    implements Function0 {

    public final OrderPaymentDelegate owner;

    public CardPayResultAction(OrderPaymentDelegate owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // The exchanger is fetched when the action runs, not when it is built.
        this.owner.getExchanger().setValueForKey(Boolean.TRUE, "CARD_PAY_RESULT_KEY");
        return Unit.INSTANCE;
    }
}
