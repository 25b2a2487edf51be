/*
 * Callback on the delete-products delegate that switches the goods list navigation to the
 * favorites list, with both leading flags set to false.
 */
package ru.melvilor.dmbonus.cart.delegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.model.goods.args.GoodsListType;

public final class FavoritesOpener implements Function0 {
    public final CartDeleteProductsDelegate owner;

    public FavoritesOpener(CartDeleteProductsDelegate cartDeleteProductsDelegate) {
        this.owner = cartDeleteProductsDelegate;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.owner.navGoodsList.updateMode(false, false, GoodsListType.FAVORITES);
        return Unit.INSTANCE;
    }
}
