package ru.melvilor.dmbonus.goodslist.list.delegate.favorites;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Keeps the item list given at construction. Each call passes it, with the delegate scope, into a
 * new FavoritesItemsLambda.
 */
public final class FavoritesAddAction implements Function0 {
    public final FavoritesDelegate delegate;
    public final List items;

    public FavoritesAddAction(FavoritesDelegate favoritesDelegate, List list) {
        this.delegate = favoritesDelegate;
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        FavoritesDelegate favoritesDelegate = this.delegate;
        kotlinx.coroutines.h.c(favoritesDelegate.getDelegateScope(), null, null, new FavoritesItemsLambda(favoritesDelegate, this.items, null), 3);
        return Unit.INSTANCE;
    }
}
