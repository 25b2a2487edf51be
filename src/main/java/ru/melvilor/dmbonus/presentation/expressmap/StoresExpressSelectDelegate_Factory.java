/*
 * Builds StoresExpressSelectDelegate objects for a javax.inject dependency graph by holding one
 * Provider for each of the delegate's ten constructor arguments. The constructor or the static
 * create method only stores the providers. Each get() call asks every provider for a value in
 * parameter order and hands the values to newInstance, which calls the delegate's constructor
 * directly. Nothing is cached here, so every get() builds a new delegate. Whether two delegates
 * share the objects they receive depends only on what the supplied providers return.
 */
package ru.melvilor.dmbonus.presentation.expressmap;

import ru.melvilor.dmbonus.analytics.Analytics;

import android.app.Application;

import ru.melvilor.dmbonus.domain.cart.repository.CartRepository;

import ru.melvilor.dmbonus.nav.Navigator;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import ru.melvilor.dmbonus.mapper.expressmap.ExpressPinMapper;
import ru.melvilor.dmbonus.mapper.expressmap.ExpressStoreItemMapper;
import ru.melvilor.dmbonus.basemaps.mapper.StoreFilterItemFactory;

import ru.melvilor.dmbonus.domain.shops.map.StoresInteractor;

public final class StoresExpressSelectDelegate_Factory implements Provider<StoresExpressSelectDelegate> {
  private final Provider<Application> appProvider;

  /**
   * Supplies the CoroutineScope passed on as viewModelScope; the factory only forwards it and
   * never starts or cancels work on it.
   */
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<CartRepository> basketRepositoryProvider;

  private final Provider<StoresInteractor> storesInteractorProvider;

  private final Provider<ExpressPinMapper> expressPinMapperProvider;

  private final Provider<ExpressStoreItemMapper> expressStoreItemMapperProvider;

  private final Provider<StoreFilterItemFactory> storesFilterMapperProvider;

  /**
   * Supplies a plain String rather than a service object, passed unchanged as the ninth argument,
   * favoritesUpdateId, so whatever String this provider returns is the identifier the delegate
   * receives.
   */
  private final Provider<String> favoritesUpdateIdProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get() runs; a
   * null provider passed here only fails, with a NullPointerException, at that later get() call.
   */
  public StoresExpressSelectDelegate_Factory(Provider<Application> appProvider,
      Provider<CoroutineScope> viewModelScopeProvider, Provider<Navigator> navProvider,
      Provider<CartRepository> basketRepositoryProvider,
      Provider<StoresInteractor> storesInteractorProvider,
      Provider<ExpressPinMapper> expressPinMapperProvider,
      Provider<ExpressStoreItemMapper> expressStoreItemMapperProvider,
      Provider<StoreFilterItemFactory> storesFilterMapperProvider,
      Provider<String> favoritesUpdateIdProvider, Provider<Analytics> analyticsProvider) {
    this.appProvider = appProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.navProvider = navProvider;
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.storesInteractorProvider = storesInteractorProvider;
    this.expressPinMapperProvider = expressPinMapperProvider;
    this.expressStoreItemMapperProvider = expressStoreItemMapperProvider;
    this.storesFilterMapperProvider = storesFilterMapperProvider;
    this.favoritesUpdateIdProvider = favoritesUpdateIdProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public StoresExpressSelectDelegate get() {
    // Each provider is asked exactly once per call, left to right in Java's argument evaluation
    // order, so one that throws stops the build before later providers are asked and before any
    // delegate exists.
    return newInstance(appProvider.get(), viewModelScopeProvider.get(), navProvider.get(), basketRepositoryProvider.get(), storesInteractorProvider.get(), expressPinMapperProvider.get(), expressStoreItemMapperProvider.get(), storesFilterMapperProvider.get(), favoritesUpdateIdProvider.get(), analyticsProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same parameter order; it returns a new factory
   * on every call rather than a shared one.
   */
  public static StoresExpressSelectDelegate_Factory create(Provider<Application> appProvider,
      Provider<CoroutineScope> viewModelScopeProvider, Provider<Navigator> navProvider,
      Provider<CartRepository> basketRepositoryProvider,
      Provider<StoresInteractor> storesInteractorProvider,
      Provider<ExpressPinMapper> expressPinMapperProvider,
      Provider<ExpressStoreItemMapper> expressStoreItemMapperProvider,
      Provider<StoreFilterItemFactory> storesFilterMapperProvider,
      Provider<String> favoritesUpdateIdProvider, Provider<Analytics> analyticsProvider) {
    return new StoresExpressSelectDelegate_Factory(appProvider, viewModelScopeProvider, navProvider, basketRepositoryProvider, storesInteractorProvider, expressPinMapperProvider, expressStoreItemMapperProvider, storesFilterMapperProvider, favoritesUpdateIdProvider, analyticsProvider);
  }

  /**
   * Skips the providers entirely and passes already resolved values straight to the delegate's
   * constructor, so callers holding the ten values can build a delegate directly but must keep the
   * constructor's argument order.
   */
  public static StoresExpressSelectDelegate newInstance(Application app,
      CoroutineScope viewModelScope, Navigator nav, CartRepository basketRepository,
      StoresInteractor storesInteractor, ExpressPinMapper expressPinMapper,
      ExpressStoreItemMapper expressStoreItemMapper, StoreFilterItemFactory storesFilterMapper,
      String favoritesUpdateId, Analytics analytics) {
    return new StoresExpressSelectDelegate(app, viewModelScope, nav, basketRepository, storesInteractor, expressPinMapper, expressStoreItemMapper, storesFilterMapper, favoritesUpdateId, analytics);
  }
}
