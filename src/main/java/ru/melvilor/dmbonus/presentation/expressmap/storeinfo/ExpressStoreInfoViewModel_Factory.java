package ru.melvilor.dmbonus.presentation.expressmap.storeinfo;

import ru.melvilor.dmbonus.analytics.Analytics;

import android.app.Application;

import exchanger.Exchanger;

import express.ExpressInteractor;

import navigation.Navigator;

import preferences.DmPreferences;

import pw.a_2;

import ru.melvilor.dmbonus.mapper.store.StoreInfoStateMapper;
import ru.melvilor.dmbonus.presentation.favoriteshops.FavoriteShopDelegate;

/**
 * Builds ExpressStoreInfoViewModel from eight held sources, kept in the same order as the view
 * model's constructor arguments.
 */
public final class ExpressStoreInfoViewModel_Factory implements a_2<ExpressStoreInfoViewModel> {
  private final a_2<Application> appProvider;

  private final a_2<FavoriteShopDelegate> favoriteShopDelegateProvider;

  private final a_2<Exchanger> exchangerProvider;

  private final a_2<Navigator> navProvider;

  private final a_2<Analytics> analyticsProvider;

  private final a_2<DmPreferences> dmPreferencesProvider;

  private final a_2<StoreInfoStateMapper> storeInfoStateMapperProvider;

  private final a_2<ExpressInteractor> expressInteractorProvider;

  public ExpressStoreInfoViewModel_Factory(a_2<Application> appProvider,
      a_2<FavoriteShopDelegate> favoriteShopDelegateProvider,
      a_2<Exchanger> exchangerProvider, a_2<Navigator> navProvider,
      a_2<Analytics> analyticsProvider, a_2<DmPreferences> dmPreferencesProvider,
      a_2<StoreInfoStateMapper> storeInfoStateMapperProvider,
      a_2<ExpressInteractor> expressInteractorProvider) {
    this.appProvider = appProvider;
    this.favoriteShopDelegateProvider = favoriteShopDelegateProvider;
    this.exchangerProvider = exchangerProvider;
    this.navProvider = navProvider;
    this.analyticsProvider = analyticsProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.storeInfoStateMapperProvider = storeInfoStateMapperProvider;
    this.expressInteractorProvider = expressInteractorProvider;
  }

  /**
   * Queries all eight sources in field order and constructs a fresh view model on every call. No
   * instance is retained between calls.
   */
  @Override
  public ExpressStoreInfoViewModel get() {
    return newInstance(appProvider.get(), favoriteShopDelegateProvider.get(), exchangerProvider.get(), navProvider.get(), analyticsProvider.get(), dmPreferencesProvider.get(), storeInfoStateMapperProvider.get(), expressInteractorProvider.get());
  }

  /**
   * Only forwards to the constructor. It adds no checks or caching.
   */
  public static ExpressStoreInfoViewModel_Factory create(a_2<Application> appProvider,
      a_2<FavoriteShopDelegate> favoriteShopDelegateProvider,
      a_2<Exchanger> exchangerProvider, a_2<Navigator> navProvider,
      a_2<Analytics> analyticsProvider, a_2<DmPreferences> dmPreferencesProvider,
      a_2<StoreInfoStateMapper> storeInfoStateMapperProvider,
      a_2<ExpressInteractor> expressInteractorProvider) {
    return new ExpressStoreInfoViewModel_Factory(appProvider, favoriteShopDelegateProvider, exchangerProvider, navProvider, analyticsProvider, dmPreferencesProvider, storeInfoStateMapperProvider, expressInteractorProvider);
  }

  /**
   * Direct construction from values already at hand, used by get(). Keep the argument order
   * identical to the view model's constructor when adding or removing dependencies.
   */
  public static ExpressStoreInfoViewModel newInstance(Application app,
      FavoriteShopDelegate favoriteShopDelegate, Exchanger exchanger, Navigator nav,
      Analytics analytics, DmPreferences dmPreferences, StoreInfoStateMapper storeInfoStateMapper,
      ExpressInteractor expressInteractor) {
    return new ExpressStoreInfoViewModel(app, favoriteShopDelegate, exchanger, nav, analytics, dmPreferences, storeInfoStateMapper, expressInteractor);
  }
}
