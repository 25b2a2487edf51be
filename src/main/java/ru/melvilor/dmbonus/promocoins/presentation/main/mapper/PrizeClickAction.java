/*
 * Deferred click action that hands the stored goods item's id to the prizes screen's
 * product-opening function. It returns Unit for Kotlin's Function0.
 */
package ru.melvilor.dmbonus.promocoins.presentation.main.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods;
import ru.melvilor.dmbonus.promocoins.presentation.prizes.OpenProductFunction;

public final class PrizeClickAction implements Function0 {
    public final OpenProductFunction prizeHandler;
    public final Goods goods;

    public PrizeClickAction(OpenProductFunction openProductFunction, Goods Goods) {
        prizeHandler = openProductFunction;
        goods = Goods;
    }

    @Override
    public final Object invoke() {
        // The id is fetched when invoked, so the goods object must still be usable at click time.
        String id = goods.getId();
        prizeHandler.invoke(id);
        return Unit.INSTANCE;
    }
}
