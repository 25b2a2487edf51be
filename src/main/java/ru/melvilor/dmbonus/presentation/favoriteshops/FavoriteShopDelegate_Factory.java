/*
 * Builds FavoriteShopDelegate objects from four Provider sources. The constructor or create() only
 * stores one Provider per dependency. Each get() call asks every Provider for a value and passes
 * the four values to newInstance, which calls the FavoriteShopDelegate constructor. Callers that
 * already hold the four objects can call newInstance directly. The only state is the four final
 * Provider references, so one factory can serve any number of get() calls.
 */
package ru.melvilor.dmbonus.presentation.favoriteshops;

import android.app.Application;

import javax.inject.Provider;

import usershops.UserShopsInteractor;

import userpos.UserPosInteractor;

import ru.melvilor.dmbonus.nav.Navigator;

public final class FavoriteShopDelegate_Factory implements Provider<FavoriteShopDelegate> {
    private final Provider<Application> appProvider;
    private final Provider<UserPosInteractor> userPosInteractorProvider;
    private final Provider<UserShopsInteractor> userShopsInteractorProvider;
    private final Provider<Navigator> navProvider;

    /**
     * Parameters follow the delegate's constructor order (application, shops, position,
     * navigator), not the order in which the fields are declared.
     */
    public FavoriteShopDelegate_Factory(Provider<Application> appProvider, Provider<UserShopsInteractor> userShopsInteractorProvider, Provider<UserPosInteractor> userPosInteractorProvider, Provider<Navigator> navProvider) {
        this.appProvider = appProvider;
        this.userShopsInteractorProvider = userShopsInteractorProvider;
        this.userPosInteractorProvider = userPosInteractorProvider;
        this.navProvider = navProvider;
    }

    public static FavoriteShopDelegate_Factory create(Provider<Application> appProvider, Provider<UserShopsInteractor> userShopsInteractorProvider, Provider<UserPosInteractor> userPosInteractorProvider, Provider<Navigator> navProvider) {
        return new FavoriteShopDelegate_Factory(appProvider, userShopsInteractorProvider, userPosInteractorProvider, navProvider);
    }

    public static FavoriteShopDelegate newInstance(Application app, UserShopsInteractor userShopsInteractor, UserPosInteractor userPosInteractor, Navigator nav) {
        return new FavoriteShopDelegate(app, userShopsInteractor, userPosInteractor, nav);
    }

    @Override
    public FavoriteShopDelegate get() {
        return newInstance(this.appProvider.get(), this.userShopsInteractorProvider.get(), this.userPosInteractorProvider.get(), this.navProvider.get());
    }
}
