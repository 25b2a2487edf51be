/*
 * Supplies FavoriteShopsViewModel instances built from six Provider sources: application, cabinet
 * shops repository, logout interactor, navigator, analytics and store converter. create() or the
 * constructor captures the Providers. get() pulls one value from each, in the view model's
 * constructor order, and hands them to newInstance, which runs the constructor. Because get()
 * calls newInstance every time, each call returns a new view model. Whether the dependencies
 * themselves are shared depends on the Providers passed in.
 */
package ru.melvilor.dmbonus.presentation.favoriteshops;

import android.app.Application;

import cabinetshops.CabinetShopsRepository;

import auth.LogoutInteractor;

import ru.melvilor.dmbonus.nav.Navigator;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;

import ru.melvilor.dmbonus.model.converter.store.StoreConverter;

public final class FavoriteShopsViewModel_Factory implements Provider<FavoriteShopsViewModel> {
    private final Provider<Analytics> analyticsProvider;
    private final Provider<Application> appProvider;
    private final Provider<CabinetShopsRepository> cabinetShopsRepositoryProvider;
    private final Provider<LogoutInteractor> logoutInteractorProvider;
    private final Provider<Navigator> navProvider;
    private final Provider<StoreConverter> storeConverterProvider;

    /**
     * Argument order here differs from the field declaration order. Each Provider is assigned by
     * name, so only parameter position matters to callers of create() and of this constructor.
     */
    public FavoriteShopsViewModel_Factory(Provider<Application> appProvider, Provider<CabinetShopsRepository> cabinetShopsRepositoryProvider, Provider<LogoutInteractor> logoutInteractorProvider, Provider<Navigator> navProvider, Provider<Analytics> analyticsProvider, Provider<StoreConverter> storeConverterProvider) {
        this.appProvider = appProvider;
        this.cabinetShopsRepositoryProvider = cabinetShopsRepositoryProvider;
        this.logoutInteractorProvider = logoutInteractorProvider;
        this.navProvider = navProvider;
        this.analyticsProvider = analyticsProvider;
        this.storeConverterProvider = storeConverterProvider;
    }

    public static FavoriteShopsViewModel_Factory create(Provider<Application> appProvider, Provider<CabinetShopsRepository> cabinetShopsRepositoryProvider, Provider<LogoutInteractor> logoutInteractorProvider, Provider<Navigator> navProvider, Provider<Analytics> analyticsProvider, Provider<StoreConverter> storeConverterProvider) {
        return new FavoriteShopsViewModel_Factory(appProvider, cabinetShopsRepositoryProvider, logoutInteractorProvider, navProvider, analyticsProvider, storeConverterProvider);
    }

    public static FavoriteShopsViewModel newInstance(Application app, CabinetShopsRepository cabinetShopsRepository, LogoutInteractor logoutInteractor, Navigator nav, Analytics analytics, StoreConverter storeConverter) {
        return new FavoriteShopsViewModel(app, cabinetShopsRepository, logoutInteractor, nav, analytics, storeConverter);
    }

    @Override
    public FavoriteShopsViewModel get() {
        // Arguments are evaluated left to right, so Providers with side effects run in this fixed
        // order on every call.
        return newInstance(this.appProvider.get(), this.cabinetShopsRepositoryProvider.get(), this.logoutInteractorProvider.get(), this.navProvider.get(), this.analyticsProvider.get(), this.storeConverterProvider.get());
    }
}
