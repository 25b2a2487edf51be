package ru.melvilor.dmbonus.presentation.favoriteshops;

import android.app.Application;

import cabinetshops.CabinetShopsRepository;

import auth.LogoutInteractor;

import navigation.Navigator;

import pw.a_2;

import ru.melvilor.dmbonus.analytics.Analytics;

import ru.melvilor.dmbonus.model.converter.store.StoreConverter;

/**
 * Assembles a FavoriteShopsViewModel from six dependency sources. Nothing is cached: each get()
 * builds a fresh view model and reads every source again.
 */
public final class FavoriteShopsViewModel_Factory implements a_2<FavoriteShopsViewModel> {
    private final a_2<Analytics> analyticsProvider;
    private final a_2<Application> appProvider;
    private final a_2<CabinetShopsRepository> cabinetShopsRepositoryProvider;
    private final a_2<LogoutInteractor> logoutInteractorProvider;
    private final a_2<Navigator> navProvider;
    private final a_2<StoreConverter> storeConverterProvider;

    /**
     * Fields are declared alphabetically, but parameters follow the FavoriteShopsViewModel
     * constructor order. create and newInstance keep that same order.
     */
    public FavoriteShopsViewModel_Factory(a_2<Application> appProvider, a_2<CabinetShopsRepository> cabinetShopsRepositoryProvider, a_2<LogoutInteractor> logoutInteractorProvider, a_2<Navigator> navProvider, a_2<Analytics> analyticsProvider, a_2<StoreConverter> storeConverterProvider) {
        this.appProvider = appProvider;
        this.cabinetShopsRepositoryProvider = cabinetShopsRepositoryProvider;
        this.logoutInteractorProvider = logoutInteractorProvider;
        this.navProvider = navProvider;
        this.analyticsProvider = analyticsProvider;
        this.storeConverterProvider = storeConverterProvider;
    }

    public static FavoriteShopsViewModel_Factory create(a_2<Application> appProvider, a_2<CabinetShopsRepository> cabinetShopsRepositoryProvider, a_2<LogoutInteractor> logoutInteractorProvider, a_2<Navigator> navProvider, a_2<Analytics> analyticsProvider, a_2<StoreConverter> storeConverterProvider) {
        return new FavoriteShopsViewModel_Factory(appProvider, cabinetShopsRepositoryProvider, logoutInteractorProvider, navProvider, analyticsProvider, storeConverterProvider);
    }

    /**
     * Static, so the view model can be built from already resolved values without the stored
     * sources.
     */
    public static FavoriteShopsViewModel newInstance(Application app, CabinetShopsRepository cabinetShopsRepository, LogoutInteractor logoutInteractor, Navigator nav, Analytics analytics, StoreConverter storeConverter) {
        return new FavoriteShopsViewModel(app, cabinetShopsRepository, logoutInteractor, nav, analytics, storeConverter);
    }

    @Override
    public FavoriteShopsViewModel get() {
        // Sources are read in constructor order. An exception from any get() aborts construction
        // before the view model exists.
        return newInstance(this.appProvider.get(), this.cabinetShopsRepositoryProvider.get(), this.logoutInteractorProvider.get(), this.navProvider.get(), this.analyticsProvider.get(), this.storeConverterProvider.get());
    }
}
