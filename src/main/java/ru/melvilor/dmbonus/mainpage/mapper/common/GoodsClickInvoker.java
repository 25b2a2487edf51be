/*
 * Binds one Goods to a one-argument click callback so that it can be fired later with no
 * arguments. Invoke passes the stored Goods through and returns Unit, discarding the callback's
 * own result.
 */
package ru.melvilor.dmbonus.mainpage.mapper.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods;

public final class GoodsClickInvoker implements Function0 {
    public final Function1 onClick;
    public final Goods goods;

    public GoodsClickInvoker(Function1 onClick, Goods goods) {
        this.onClick = onClick;
        this.goods = goods;
    }

    @Override
    public final Object invoke() {
        onClick.invoke(goods);
        return Unit.INSTANCE;
    }
}
