package ru.melvilor.dmbonus.presentation.favoriteposes;

import ru.melvilor.dmbonus.analytics.Analytics;

import android.app.Application;

import cabinet.CabinetShopsRepository;

import logout.LogoutInteractor;

import navigation.Navigator;

import pw.a_2;

import ru.melvilor.dmbonus.model.converter.store.StoreConverter;

/**
 * Builds FavoritePosesViewModel from six held sources, in the same order as its constructor
 * arguments.
 */
public final class FavoritePosesViewModel_Factory implements a_2<FavoritePosesViewModel> {
  private final a_2<Application> appProvider;

  private final a_2<CabinetShopsRepository> cabinetShopsRepositoryProvider;

  private final a_2<LogoutInteractor> logoutInteractorProvider;

  private final a_2<Navigator> navProvider;

  private final a_2<Analytics> analyticsProvider;

  private final a_2<StoreConverter> storeConverterProvider;

  public FavoritePosesViewModel_Factory(a_2<Application> appProvider,
      a_2<CabinetShopsRepository> cabinetShopsRepositoryProvider,
      a_2<LogoutInteractor> logoutInteractorProvider, a_2<Navigator> navProvider,
      a_2<Analytics> analyticsProvider, a_2<StoreConverter> storeConverterProvider) {
    this.appProvider = appProvider;
    this.cabinetShopsRepositoryProvider = cabinetShopsRepositoryProvider;
    this.logoutInteractorProvider = logoutInteractorProvider;
    this.navProvider = navProvider;
    this.analyticsProvider = analyticsProvider;
    this.storeConverterProvider = storeConverterProvider;
  }

  /**
   * Pulls one value from each source in field order and returns a new view model per call. Nothing
   * is reused here.
   */
  @Override
  public FavoritePosesViewModel get() {
    return newInstance(appProvider.get(), cabinetShopsRepositoryProvider.get(), logoutInteractorProvider.get(), navProvider.get(), analyticsProvider.get(), storeConverterProvider.get());
  }

  /**
   * Only forwards to the constructor.
   */
  public static FavoritePosesViewModel_Factory create(a_2<Application> appProvider,
      a_2<CabinetShopsRepository> cabinetShopsRepositoryProvider,
      a_2<LogoutInteractor> logoutInteractorProvider, a_2<Navigator> navProvider,
      a_2<Analytics> analyticsProvider, a_2<StoreConverter> storeConverterProvider) {
    return new FavoritePosesViewModel_Factory(appProvider, cabinetShopsRepositoryProvider, logoutInteractorProvider, navProvider, analyticsProvider, storeConverterProvider);
  }

  /**
   * Constructs the view model from values already resolved. Parameter order must mirror the view
   * model's constructor.
   */
  public static FavoritePosesViewModel newInstance(Application app,
      CabinetShopsRepository cabinetShopsRepository, LogoutInteractor logoutInteractor,
      Navigator nav, Analytics analytics, StoreConverter storeConverter) {
    return new FavoritePosesViewModel(app, cabinetShopsRepository, logoutInteractor, nav, analytics, storeConverter);
  }
}
