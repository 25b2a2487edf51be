/*
 * Deferred click action that passes the stored goods item's id to the product-opening handler. It
 * returns Unit so Kotlin callers can use it as a no-argument lambda.
 */
package ru.melvilor.dmbonus.promocoins.presentation.main.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods;
import ru.melvilor.dmbonus.promocoins.presentation.main.delegate.OpenProductAction;

public final class GoodsClickAction implements Function0 {
    public final OpenProductAction goodsHandler;
    public final Goods goods;

    public GoodsClickAction(OpenProductAction goodsHandler,
                            Goods Goods) {
        this.goodsHandler = goodsHandler;
        this.goods = Goods;
    }

    @Override
    public final Object invoke() {
        // The id is read when the action runs, not when it is created.
        String id = goods.getId();
        goodsHandler.invoke(id);
        return Unit.INSTANCE;
    }
}
