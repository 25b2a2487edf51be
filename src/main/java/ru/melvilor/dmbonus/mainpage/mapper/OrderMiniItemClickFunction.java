/*
 * Click handler for an order mini item that passes the item's id and guid to onSelected. A null
 * onSelected makes the click a no-op, and Unit is returned in both cases.
 */
package ru.melvilor.dmbonus.mainpage.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.melvilor.dmbonus.ui.orderminiitem.OrderMiniItem;

public final class OrderMiniItemClickFunction implements Function0 {
    public final Function2 onSelected;
    public final OrderMiniItem.State state;

    @Override
    public final Object invoke() {
        Function2 onSelected = this.onSelected;
        if (onSelected != null) {
            onSelected.invoke(this.state.getId(), this.state.getGuid());
        }
        return Unit.INSTANCE;
    }

    public OrderMiniItemClickFunction(Function2 onSelected, OrderMiniItem.State state) {
        this.onSelected = onSelected;
        this.state = state;
    }
}
