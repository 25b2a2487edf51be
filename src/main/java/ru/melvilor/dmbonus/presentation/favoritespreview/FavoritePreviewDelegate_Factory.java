package ru.melvilor.dmbonus.presentation.favoritespreview;

import android.app.Application;

import favorites.FavoritesInteractor;

import auth.AuthStateInteractor;

import navigation.Navigator;

import location.LocationRepository;

import pw.a_2;

import ru.melvilor.dmbonus.analytics.Analytics;

import ru.melvilor.dmbonus.presentation.GoodsDelegate;

/**
 * Assembles a FavoritePreviewDelegate from seven dependency sources, one of them another delegate
 * (GoodsDelegate). There is no caching: each get() returns a new delegate and reads every source
 * again.
 */
public final class FavoritePreviewDelegate_Factory implements a_2<FavoritePreviewDelegate> {
    private final a_2<AuthStateInteractor> authStateInteractorProvider;
    private final a_2<Analytics> analyticsProvider;
    private final a_2<Application> appProvider;
    private final a_2<FavoritesInteractor> favoritesInteractorProvider;
    private final a_2<GoodsDelegate> goodsDelegateProvider;
    private final a_2<LocationRepository> locationRepositoryProvider;
    private final a_2<Navigator> navProvider;

    /**
     * Parameter order mirrors the FavoritePreviewDelegate constructor, with analytics last. The
     * fields are only sorted alphabetically and carry no ordering meaning.
     */
    public FavoritePreviewDelegate_Factory(a_2<Application> appProvider, a_2<FavoritesInteractor> favoritesInteractorProvider, a_2<AuthStateInteractor> authStateInteractorProvider, a_2<LocationRepository> locationRepositoryProvider, a_2<GoodsDelegate> goodsDelegateProvider, a_2<Navigator> navProvider, a_2<Analytics> analyticsProvider) {
        this.appProvider = appProvider;
        this.favoritesInteractorProvider = favoritesInteractorProvider;
        this.authStateInteractorProvider = authStateInteractorProvider;
        this.locationRepositoryProvider = locationRepositoryProvider;
        this.goodsDelegateProvider = goodsDelegateProvider;
        this.navProvider = navProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static FavoritePreviewDelegate_Factory create(a_2<Application> appProvider, a_2<FavoritesInteractor> favoritesInteractorProvider, a_2<AuthStateInteractor> authStateInteractorProvider, a_2<LocationRepository> locationRepositoryProvider, a_2<GoodsDelegate> goodsDelegateProvider, a_2<Navigator> navProvider, a_2<Analytics> analyticsProvider) {
        return new FavoritePreviewDelegate_Factory(appProvider, favoritesInteractorProvider, authStateInteractorProvider, locationRepositoryProvider, goodsDelegateProvider, navProvider, analyticsProvider);
    }

    public static FavoritePreviewDelegate newInstance(Application app, FavoritesInteractor favoritesInteractor, AuthStateInteractor authStateInteractor, LocationRepository locationRepository, GoodsDelegate goodsDelegate, Navigator nav, Analytics analytics) {
        return new FavoritePreviewDelegate(app, favoritesInteractor, authStateInteractor, locationRepository, goodsDelegate, nav, analytics);
    }

    @Override
    public FavoritePreviewDelegate get() {
        // Every source is read once per call, in constructor order. A failing get() stops
        // construction before the delegate exists.
        return newInstance(this.appProvider.get(), this.favoritesInteractorProvider.get(), this.authStateInteractorProvider.get(), this.locationRepositoryProvider.get(), this.goodsDelegateProvider.get(), this.navProvider.get(), this.analyticsProvider.get());
    }
}
