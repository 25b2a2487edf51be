/*
 * Either starts an AllQuestionsViewModel or, for an OrderPaymentDelegate whose card-pay value is
 * false, installs a CardPayResultAction as its stateHolder.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.reviews.presentation.question.AllQuestionsViewModel;

/**
 * Case 0: OrderPaymentDelegate
 * Other cases: AllQuestionsViewModel
 */
public final class OrderDetailSwitchAction  implements Function0 {
    public final int caseIndex;
    public final Object target;

    public OrderDetailSwitchAction(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            // default is written before case 0, but matching goes by value: index 0 still takes
            // the payment branch, and every other index starts the questions view model.
            default: {
                ((AllQuestionsViewModel)this.target).start();
                break;
            }
            case 0: {
                final OrderPaymentDelegate orderPaymentDelegate = (OrderPaymentDelegate)this.target;
                // The cast unboxes the lazy value, so a null there throws NullPointerException.
                // When the value is true, stateHolder is left unchanged.
                if (!(Boolean)orderPaymentDelegate.cardPayLazy.getValue()) {
                    orderPaymentDelegate.stateHolder = new CardPayResultAction(orderPaymentDelegate);
                    break;
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
