/*
 * Runs one of two actions chosen by actionId, casting target and argument to match. Id 0 hides the
 * order's payment type in the delegate's visibility map and reloads the current page. Any other id
 * passes the argument string to a SearchQueryObserver.
 */
package ru.melvilor.dmbonus.orderslist.presentation.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.model.domain.payment.OrderPaymentTypeModel;
import ru.melvilor.dmbonus.model.order.Order;
import ru.melvilor.dmbonus.orderslist.presentation.page.OrdersPageActions;
import ru.melvilor.dmbonus.uidemo.SearchQueryObserver;

public final class PaymentTypeUpdateAction implements Function0<Unit> {

    /**
     * Picks the branch in invoke. The types of target and argument must suit that branch, or the
     * casts throw ClassCastException.
     */
    public final int actionId;

    public final Object target;

    public final Object argument;

    public PaymentTypeUpdateAction(int actionId, Object target, Object argument) {
        this.actionId = actionId;
        this.target = target;
        this.argument = argument;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.actionId) {
            case 0:
                OrdersListPaymentDelegate ordersListPaymentDelegate = (OrdersListPaymentDelegate) this.target;
                OrderPaymentTypeModel orderPaymentType = ((Order) this.argument).getOrderPaymentType();
                // If the order has no payment type, the map is left untouched but the page still
                // reloads. Example: an order of type X maps X to FALSE, and put replaces any
                // earlier value for X.
                OrderPaymentTypeModel.Type type = orderPaymentType != null ? orderPaymentType.getType() : null;
                if (type != null) {
                    ordersListPaymentDelegate.getPaymentTypeVisibility().put(type, Boolean.FALSE);
                }
                OrdersPageActions ordersPageActions = ordersListPaymentDelegate.getPage();
                if (ordersPageActions != null) {
                    ordersPageActions.loadCurrentPage();
                }
                break;
            default:
                ((SearchQueryObserver) this.target).invoke((String) this.argument);
                break;
        }
        return Unit.INSTANCE;
    }
}
