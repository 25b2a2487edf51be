/*
 * Zero-argument callback that forwards the captured Goods to a CardViewDelegate and returns Unit,
 * so a card click can be wired without passing arguments.
 */
package ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods;
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.CardViewDelegate;

public final class GoodsClickAction implements Function0 {
    /**
     * Called with the same goods on every invoke; both fields are fixed at construction.
     */
    public final CardViewDelegate $analytics;
    public final Goods $goods;

    public GoodsClickAction(CardViewDelegate cardViewDelegate, Goods goods) {
        this.$analytics = cardViewDelegate;
        this.$goods = goods;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.$analytics.invoke(this.$goods);
        return Unit.INSTANCE;
    }
}
