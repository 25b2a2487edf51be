package ru.melvilor.dmbonus.presentation.favoriteshops;

import android.app.Application;

import pw.a_2;

import usershops.UserShopsInteractor;

import userpos.UserPosInteractor;

import navigation.Navigator;

/**
 * Builds a FavoriteShopDelegate from four dependency sources held in fields. Nothing is cached, so
 * every get() yields a new delegate.
 */
public final class FavoriteShopDelegate_Factory implements a_2<FavoriteShopDelegate> {
    private final a_2<Application> appProvider;
    private final a_2<UserPosInteractor> userPosInteractorProvider;
    private final a_2<UserShopsInteractor> userShopsInteractorProvider;
    private final a_2<Navigator> navProvider;

    /**
     * Parameter order follows the FavoriteShopDelegate constructor, not the field declaration
     * order. create and newInstance use the same order.
     */
    public FavoriteShopDelegate_Factory(a_2<Application> appProvider, a_2<UserShopsInteractor> userShopsInteractorProvider, a_2<UserPosInteractor> userPosInteractorProvider, a_2<Navigator> navProvider) {
        this.appProvider = appProvider;
        this.userShopsInteractorProvider = userShopsInteractorProvider;
        this.userPosInteractorProvider = userPosInteractorProvider;
        this.navProvider = navProvider;
    }

    public static FavoriteShopDelegate_Factory create(a_2<Application> appProvider, a_2<UserShopsInteractor> userShopsInteractorProvider, a_2<UserPosInteractor> userPosInteractorProvider, a_2<Navigator> navProvider) {
        return new FavoriteShopDelegate_Factory(appProvider, userShopsInteractorProvider, userPosInteractorProvider, navProvider);
    }

    public static FavoriteShopDelegate newInstance(Application app, UserShopsInteractor userShopsInteractor, UserPosInteractor userPosInteractor, Navigator nav) {
        return new FavoriteShopDelegate(app, userShopsInteractor, userPosInteractor, nav);
    }

    @Override
    public FavoriteShopDelegate get() {
        // get() is called on every source each time, in constructor order.
        return newInstance(this.appProvider.get(), this.userShopsInteractorProvider.get(), this.userPosInteractorProvider.get(), this.navProvider.get());
    }
}
