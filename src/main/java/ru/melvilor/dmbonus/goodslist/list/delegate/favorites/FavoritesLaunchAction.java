package ru.melvilor.dmbonus.goodslist.list.delegate.favorites;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback that passes the delegate scope and a new RecentlyViewedSyncLambda for
 * this delegate, then returns Unit.
 */
public final class FavoritesLaunchAction implements Function0 {
    public final FavoritesDelegate delegate;

    public FavoritesLaunchAction(FavoritesDelegate favoritesDelegate) {
        this.delegate = favoritesDelegate;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        FavoritesDelegate favoritesDelegate = this.delegate;
        kotlinx.coroutines.h.c(favoritesDelegate.getDelegateScope(), null, null, new RecentlyViewedSyncLambda(favoritesDelegate, null), 3);
        return Unit.INSTANCE;
    }
}
