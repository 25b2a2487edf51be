/*
 * No-argument Kotlin function that, when invoked, calls trackBoosting on the stored
 * ProductDelegate with the stored Goods and null as the second argument, then returns
 * Unit.INSTANCE. Both references are fixed at construction.
 */
package ru.melvilor.dmbonus.pageconstructor.common.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods;
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate;

public final class GoodsActionInvoker implements Function0 {
    public final ProductDelegate productDelegate;
    public final Goods goods;

    public GoodsActionInvoker(ProductDelegate productDelegate, Goods goods) {
        this.productDelegate = productDelegate;
        this.goods = goods;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.productDelegate.trackBoosting(this.goods, null);
        return Unit.INSTANCE;
    }
}
