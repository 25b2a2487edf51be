/*
 * Run as a no-argument Kotlin callback, this reads the order's code and opens the success-page
 * order details for it with pickup as the delivery method. It does this only when a stored
 * preference allows it.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.model.order.Order;
import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderTransport;
import ru.melvilor.dmbonus.successpage.api.model.DeliveryMethod;

public final class OrderSuccessNavigationAction implements Function0<Unit> {
    public final OrderDetailsHeaderDelegate headerDelegate;
    public final Order order;

    public OrderSuccessNavigationAction(OrderDetailsHeaderDelegate headerDelegate, Order order) {
        this.headerDelegate = headerDelegate;
        this.order = order;
    }

    @Override
    public final Unit invoke() {
        String code = this.order.getCode();
        OrderDetailsHeaderDelegate orderDetailsHeaderDelegate = this.headerDelegate;
        // A missing "open_order_success_page" entry reads as false, so navigation happens only
        // after the flag has been stored as true. Unit is returned either way.
        if (orderDetailsHeaderDelegate.dmPreferences.getPreferences().getBoolean("open_order_success_page", false)) {
            orderDetailsHeaderDelegate.navSuccessPage.navigateToOrderDetails(new OrderTransport(code, null, null, null), DeliveryMethod.PICKUP);
        }
        return Unit.INSTANCE;
    }
}
