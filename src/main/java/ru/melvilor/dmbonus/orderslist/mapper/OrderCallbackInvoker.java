/*
 * Wraps a call to an OpenOrderReference callback as a no-argument Kotlin function. The callback
 * receives the order's code and guid plus a fixed position and flag, and Unit is returned. All
 * four values are fixed at construction, so every invocation makes the same call.
 */
package ru.melvilor.dmbonus.orderslist.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.model.order.Order;
import ru.melvilor.dmbonus.orderslist.presentation.page.OpenOrderReference;

public final class OrderCallbackInvoker implements Function0<Unit> {

    public final OpenOrderReference callback;

    public final Order order;

    public final int position;

    public final boolean flag;

    public OrderCallbackInvoker(OpenOrderReference openOrderReference, Order order, int position, boolean flag) {
        this.callback = openOrderReference;
        this.order = order;
        this.position = position;
        this.flag = flag;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        Order order = this.order;
        // Code and guid are read from the order when invoke runs, not when the invoker is built.
        this.callback.invoke(order.getCode(), order.getGuid(), Integer.valueOf(this.position), Boolean.valueOf(this.flag));
        return Unit.INSTANCE;
    }
}
