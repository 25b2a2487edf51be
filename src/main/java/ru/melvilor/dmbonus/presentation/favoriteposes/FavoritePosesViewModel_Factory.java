/*
 * Creates FavoritePosesViewModel instances from six javax.inject Providers. The constructor or
 * create only stores the providers. Each get() asks every provider for a value in parameter order
 * and passes the results to newInstance, which calls the view model's constructor. No result is
 * cached, so each get() returns a new view model.
 */
package ru.melvilor.dmbonus.presentation.favoriteposes;

import ru.melvilor.dmbonus.analytics.Analytics;

import android.app.Application;

import cabinet.CabinetShopsRepository;

import logout.LogoutInteractor;

import ru.melvilor.dmbonus.nav.Navigator;

import javax.inject.Provider;

import ru.melvilor.dmbonus.model.converter.store.StoreConverter;

public final class FavoritePosesViewModel_Factory implements Provider<FavoritePosesViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<CabinetShopsRepository> cabinetShopsRepositoryProvider;

  private final Provider<LogoutInteractor> logoutInteractorProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<StoreConverter> storeConverterProvider;

  public FavoritePosesViewModel_Factory(Provider<Application> appProvider,
      Provider<CabinetShopsRepository> cabinetShopsRepositoryProvider,
      Provider<LogoutInteractor> logoutInteractorProvider, Provider<Navigator> navProvider,
      Provider<Analytics> analyticsProvider, Provider<StoreConverter> storeConverterProvider) {
    // Plain assignments only, so no provider is queried here and a null one surfaces only as a
    // NullPointerException inside get().
    this.appProvider = appProvider;
    this.cabinetShopsRepositoryProvider = cabinetShopsRepositoryProvider;
    this.logoutInteractorProvider = logoutInteractorProvider;
    this.navProvider = navProvider;
    this.analyticsProvider = analyticsProvider;
    this.storeConverterProvider = storeConverterProvider;
  }

  @Override
  public FavoritePosesViewModel get() {
    // If any provider throws, the call stops there: later providers are not asked and no view
    // model is created.
    return newInstance(appProvider.get(), cabinetShopsRepositoryProvider.get(), logoutInteractorProvider.get(), navProvider.get(), analyticsProvider.get(), storeConverterProvider.get());
  }

  public static FavoritePosesViewModel_Factory create(Provider<Application> appProvider,
      Provider<CabinetShopsRepository> cabinetShopsRepositoryProvider,
      Provider<LogoutInteractor> logoutInteractorProvider, Provider<Navigator> navProvider,
      Provider<Analytics> analyticsProvider, Provider<StoreConverter> storeConverterProvider) {
    return new FavoritePosesViewModel_Factory(appProvider, cabinetShopsRepositoryProvider, logoutInteractorProvider, navProvider, analyticsProvider, storeConverterProvider);
  }

  /**
   * Takes resolved values directly, so the view model can be built without providers, as long as
   * the arguments follow the constructor's order.
   */
  public static FavoritePosesViewModel newInstance(Application app,
      CabinetShopsRepository cabinetShopsRepository, LogoutInteractor logoutInteractor,
      Navigator nav, Analytics analytics, StoreConverter storeConverter) {
    return new FavoritePosesViewModel(app, cabinetShopsRepository, logoutInteractor, nav, analytics, storeConverter);
  }
}
