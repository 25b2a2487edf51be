/*
 * Wraps an order and a cancel-click function, so that invoking it calls the function with that
 * order and a false flag, then returns Unit.
 */
package ru.melvilor.dmbonus.orderdetail.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.model.order.Order;
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.OrderCancelClickDelegate;

public final class OrderFalseCallbackInvoker implements Function0<Unit> {
    public final OrderCancelClickDelegate.OrderCancelClickFunction callback;
    public final Order order;

    public OrderFalseCallbackInvoker(OrderCancelClickDelegate.OrderCancelClickFunction orderCancelClickFunction, Order order) {
        this.callback = orderCancelClickFunction;
        this.order = order;
    }

    @Override
    public final Unit invoke() {
        // The flag is fixed at false; only the captured order differs between instances.
        this.callback.invoke(this.order, false);
        return Unit.INSTANCE;
    }
}
