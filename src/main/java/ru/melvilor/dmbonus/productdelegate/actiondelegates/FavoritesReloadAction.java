/*
 * Deferred action that asks the delegate's goods-list navigator to update its mode for
 * GoodsListType.FAVORITES, with both boolean arguments false, and returns Unit.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.model.goods.args.GoodsListType;

public final class FavoritesReloadAction implements Function0<Unit> {
    public final FavoritesActionDelegate delegate;

    public FavoritesReloadAction(FavoritesActionDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Unit invoke() {
        // The argument values are fixed, so every invocation sends the same request.
        delegate.navGoodsList.updateMode(false, false, GoodsListType.FAVORITES);
        return Unit.INSTANCE;
    }
}
