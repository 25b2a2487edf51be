/*
 * Produces FavoritePreviewDelegate instances from seven Provider sources, among them favorites,
 * auth state, location, a GoodsDelegate, navigation and analytics. The constructor or create()
 * only stores the Providers. Nothing is resolved until get(), which reads one value from each
 * Provider and forwards them to newInstance, where the delegate's constructor runs. Each get()
 * therefore builds a new delegate. newInstance lets callers that already hold the seven objects
 * skip the Providers entirely.
 */
package ru.melvilor.dmbonus.presentation.favoritespreview;

import android.app.Application;

import favorites.FavoritesInteractor;

import auth.AuthStateInteractor;

import ru.melvilor.dmbonus.nav.Navigator;

import location.LocationRepository;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;

import ru.melvilor.dmbonus.presentation.GoodsDelegate;

public final class FavoritePreviewDelegate_Factory implements Provider<FavoritePreviewDelegate> {
    private final Provider<AuthStateInteractor> authStateInteractorProvider;
    private final Provider<Analytics> analyticsProvider;
    private final Provider<Application> appProvider;
    private final Provider<FavoritesInteractor> favoritesInteractorProvider;
    private final Provider<GoodsDelegate> goodsDelegateProvider;
    private final Provider<LocationRepository> locationRepositoryProvider;
    private final Provider<Navigator> navProvider;

    /**
     * Parameter order (application, favorites, auth state, location, goods delegate, navigator,
     * analytics) matches newInstance and the delegate constructor. The order in which the fields
     * are declared is unrelated and has no effect.
     */
    public FavoritePreviewDelegate_Factory(Provider<Application> appProvider, Provider<FavoritesInteractor> favoritesInteractorProvider, Provider<AuthStateInteractor> authStateInteractorProvider, Provider<LocationRepository> locationRepositoryProvider, Provider<GoodsDelegate> goodsDelegateProvider, Provider<Navigator> navProvider, Provider<Analytics> analyticsProvider) {
        this.appProvider = appProvider;
        this.favoritesInteractorProvider = favoritesInteractorProvider;
        this.authStateInteractorProvider = authStateInteractorProvider;
        this.locationRepositoryProvider = locationRepositoryProvider;
        this.goodsDelegateProvider = goodsDelegateProvider;
        this.navProvider = navProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static FavoritePreviewDelegate_Factory create(Provider<Application> appProvider, Provider<FavoritesInteractor> favoritesInteractorProvider, Provider<AuthStateInteractor> authStateInteractorProvider, Provider<LocationRepository> locationRepositoryProvider, Provider<GoodsDelegate> goodsDelegateProvider, Provider<Navigator> navProvider, Provider<Analytics> analyticsProvider) {
        return new FavoritePreviewDelegate_Factory(appProvider, favoritesInteractorProvider, authStateInteractorProvider, locationRepositoryProvider, goodsDelegateProvider, navProvider, analyticsProvider);
    }

    public static FavoritePreviewDelegate newInstance(Application app, FavoritesInteractor favoritesInteractor, AuthStateInteractor authStateInteractor, LocationRepository locationRepository, GoodsDelegate goodsDelegate, Navigator nav, Analytics analytics) {
        return new FavoritePreviewDelegate(app, favoritesInteractor, authStateInteractor, locationRepository, goodsDelegate, nav, analytics);
    }

    @Override
    public FavoritePreviewDelegate get() {
        // Arguments are evaluated left to right, so the Providers are queried in constructor
        // order. An exception from any Provider aborts the call before the delegate is built.
        return newInstance(this.appProvider.get(), this.favoritesInteractorProvider.get(), this.authStateInteractorProvider.get(), this.locationRepositoryProvider.get(), this.goodsDelegateProvider.get(), this.navProvider.get(), this.analyticsProvider.get());
    }
}
