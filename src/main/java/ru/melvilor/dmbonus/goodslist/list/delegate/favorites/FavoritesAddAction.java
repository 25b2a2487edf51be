/*
 * Deferred action that, when invoked, launches FavoritesItemsLambda with the captured item list in
 * the delegate's coroutine scope, then returns Unit at once.
 */
package ru.melvilor.dmbonus.goodslist.list.delegate.favorites;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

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
        // The returned job is discarded, so this work can only be cancelled by cancelling the
        // delegate's scope; EmptyCoroutineContext adds nothing to that scope's context.
        BuildersKt.launch(favoritesDelegate.getDelegateScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FavoritesItemsLambda(favoritesDelegate, this.items, null));
        return Unit.INSTANCE;
    }
}
