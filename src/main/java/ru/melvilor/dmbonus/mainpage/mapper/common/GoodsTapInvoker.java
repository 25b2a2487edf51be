/*
 * Captures a Goods and a tap callback at construction. When invoked, it calls the callback with
 * that same Goods, ignores the callback's return value and returns Unit instead.
 */
package ru.melvilor.dmbonus.mainpage.mapper.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods;

public final class GoodsTapInvoker implements Function0 {
    public final Function1 onTap;
    public final Goods goods;

    public GoodsTapInvoker(Function1 onTap, Goods goods) {
        this.onTap = onTap;
        this.goods = goods;
    }

    @Override
    public final Object invoke() {
        onTap.invoke(goods);
        return Unit.INSTANCE;
    }
}
