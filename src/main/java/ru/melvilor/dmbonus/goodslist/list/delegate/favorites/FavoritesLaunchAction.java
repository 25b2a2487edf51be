/*
 * Deferred action that launches RecentlyViewedSyncLambda in the delegate's coroutine scope when
 * invoked, then returns Unit without waiting for it.
 */
package ru.melvilor.dmbonus.goodslist.list.delegate.favorites;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class FavoritesLaunchAction implements Function0 {
    public final FavoritesDelegate delegate;

    public FavoritesLaunchAction(FavoritesDelegate favoritesDelegate) {
        this.delegate = favoritesDelegate;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        FavoritesDelegate favoritesDelegate = this.delegate;
        // The job is not kept, so cancelling the delegate's scope is the only way to stop it;
        // DEFAULT start schedules it right away.
        BuildersKt.launch(favoritesDelegate.getDelegateScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RecentlyViewedSyncLambda(favoritesDelegate, null));
        return Unit.INSTANCE;
    }
}
