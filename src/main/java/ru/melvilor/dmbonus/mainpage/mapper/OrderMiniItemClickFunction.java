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
        Function2 function2 = this.onSelected;
        // A null callback makes the click a no-op; otherwise id goes first and guid second.
        if (function2 != null) {
            function2.invoke(this.state.getId(), this.state.getGuid());
        }
        return Unit.INSTANCE;
    }

    public OrderMiniItemClickFunction(Function2 function2, OrderMiniItem.State state) {
        this.onSelected = function2;
        this.state = state;
    }
}
