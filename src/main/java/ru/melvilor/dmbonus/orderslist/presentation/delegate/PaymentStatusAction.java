/*
 * Resets the delegate's payment state, then refreshes the parent page according to the payment
 * status. AWAITING reloads only the current page, and any other status reloads the orders. If no
 * parent page is set, only the reset takes effect.
 */
package ru.melvilor.dmbonus.orderslist.presentation.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.model.payment.OrderPaymentStatus;
import ru.melvilor.dmbonus.orderslist.presentation.page.OrdersPageActions;

public final class PaymentStatusAction implements Function0<Unit> {

    public final OrdersPaymentDelegate delegate;

    public PaymentStatusAction(OrdersPaymentDelegate ordersPaymentDelegate) {
        this.delegate = ordersPaymentDelegate;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        OrdersPaymentDelegate ordersPaymentDelegate = this.delegate;
        // The reset runs before the status is read, so the branch sees the status as it is after
        // resetPaymentState.
        ordersPaymentDelegate.resetPaymentState();
        // A null status is not AWAITING, so it also takes the reloadOrders path.
        if (ordersPaymentDelegate.getPaymentStatus() != OrderPaymentStatus.AWAITING) {
            OrdersPageActions ordersPageActions = ordersPaymentDelegate.getParentPage();
            if (ordersPageActions != null) {
                ordersPageActions.reloadOrders();
            }
        } else {
            OrdersPageActions ordersPageActions2 = ordersPaymentDelegate.getParentPage();
            if (ordersPageActions2 != null) {
                ordersPageActions2.loadCurrentPage();
            }
        }
        return Unit.INSTANCE;
    }
}
