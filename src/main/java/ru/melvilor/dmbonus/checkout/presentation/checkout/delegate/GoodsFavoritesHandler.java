/*
 * Shared action class whose type field picks one of two behaviours, with target and item cast to
 * the types that behaviour expects. Type 0 maps a Goods through the products delegate's mapper and
 * opens it with the goods delegate. Any other type launches a FavoritesListCoroutine over the
 * given list in the favorites delegate's scope.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods;
import ru.melvilor.dmbonus.goodslist.list.delegate.favorites.FavoritesDelegate;
import ru.melvilor.dmbonus.goodslist.list.delegate.favorites.FavoritesListCoroutine;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class GoodsFavoritesHandler implements Function0<Unit> {
    public final int type;
    public final Object target;
    public final Object item;

    public GoodsFavoritesHandler(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.item = obj2;
    }

    // The type selects which of the two shared actions this instance performs
    @Override
    public final Unit invoke() {
        // These casts throw ClassCastException when target and item do not match the type chosen
        // at construction, for example type 1 with a CheckoutProductsDelegate target.
        if (this.type != 0) {
            FavoritesDelegate favoritesDelegate = (FavoritesDelegate) this.target;
            List list = (List) this.item;
            BuildersKt.launch(favoritesDelegate.getDelegateScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FavoritesListCoroutine(favoritesDelegate, list, null));
            return Unit.INSTANCE;
        }
        CheckoutProductsDelegate productsDelegate = (CheckoutProductsDelegate) this.target;
        Goods goods = (Goods) this.item;
        productsDelegate.goodsDelegate.openGoods(productsDelegate.productDelegateParamsMapper.map(goods));
        return Unit.INSTANCE;
    }
}
