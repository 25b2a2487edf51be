/*
 * Builds BasketSelectVariantPosViewModel instances from twelve providers, one for each constructor
 * dependency. Construction and create only store the providers. get() resolves each provider left
 * to right in parameter order and passes the results to newInstance, which calls the view model
 * constructor. Every get() call asks each provider again, so the bindings, not this class, decide
 * whether a dependency is shared.
 */
package ru.melvilor.dmbonus.presentation.cart.basketselectvariant.pos;

import android.app.Application;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import basket.BasketRepository;

import javax.inject.Provider;

import interactors.BasketInteractor;
import interactors.BasketVariantsInteractor;

import ru.melvilor.dmbonus.mapper.basket.BasketMapper;
import ru.melvilor.dmbonus.mapper.store.StoreInfoStateMapper;
import ru.melvilor.dmbonus.presentation.favoriteshops.FavoriteShopDelegate;

import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.exchanger.Exchanger;
import stores.StoresRepository;

/**
 * Like the dialog's factory, it implements the raw Provider, but its parameter order differs:
 * BasketMapper comes second, right after BasketRepository, so argument lists cannot be copied
 * between the two factories.
 */
public final class BasketSelectVariantPosViewModel_Factory implements Provider {
  /**
   * These twelve final providers are each read once per get() call and are never replaced after
   * construction.
   */
  private final Provider<BasketRepository> basketRepositoryProvider;

  private final Provider<BasketMapper> basketMapperProvider;

  private final Provider<BasketInteractor> basketInteractorProvider;

  private final Provider<BasketVariantsInteractor> basketVariantsInteractorProvider;

  /**
   * The favorite shop delegate reaches the view model the same way the repositories do. A null
   * provider here shows up only when get() calls it.
   */
  private final Provider<FavoriteShopDelegate> favoriteShopDelegateProvider;

  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<StoresRepository> storesRepositoryProvider;

  private final Provider<StoreInfoStateMapper> storeInfoStateMapperProvider;

  /**
   * All twelve parameter types are distinct, so the compiler rejects any two arguments passed in
   * swapped positions.
   */
  public BasketSelectVariantPosViewModel_Factory(
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<BasketMapper> basketMapperProvider,
      Provider<BasketInteractor> basketInteractorProvider,
      Provider<BasketVariantsInteractor> basketVariantsInteractorProvider,
      Provider<FavoriteShopDelegate> favoriteShopDelegateProvider, Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<Analytics> analyticsProvider,
      Provider<AppPreferences> dmPreferencesProvider, Provider<Exchanger> exchangerProvider,
      Provider<StoresRepository> storesRepositoryProvider,
      Provider<StoreInfoStateMapper> storeInfoStateMapperProvider) {
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.basketMapperProvider = basketMapperProvider;
    this.basketInteractorProvider = basketInteractorProvider;
    this.basketVariantsInteractorProvider = basketVariantsInteractorProvider;
    this.favoriteShopDelegateProvider = favoriteShopDelegateProvider;
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.analyticsProvider = analyticsProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.exchangerProvider = exchangerProvider;
    this.storesRepositoryProvider = storesRepositoryProvider;
    this.storeInfoStateMapperProvider = storeInfoStateMapperProvider;
  }

  @Override
  public BasketSelectVariantPosViewModel get() {
    // Arguments are evaluated left to right. For example, if the fifth provider
    // (favoriteShopDelegateProvider) throws, the first four values have already been created and
    // the last seven are never requested.
    return newInstance(basketRepositoryProvider.get(), basketMapperProvider.get(), basketInteractorProvider.get(), basketVariantsInteractorProvider.get(), favoriteShopDelegateProvider.get(), appProvider.get(), navProvider.get(), analyticsProvider.get(), dmPreferencesProvider.get(), exchangerProvider.get(), storesRepositoryProvider.get(), storeInfoStateMapperProvider.get());
  }

  /**
   * Forwards to the constructor with the arguments unchanged. Each call makes a new factory,
   * unlike the key factory, which reuses its InstanceHolder instance.
   */
  public static BasketSelectVariantPosViewModel_Factory create(
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<BasketMapper> basketMapperProvider,
      Provider<BasketInteractor> basketInteractorProvider,
      Provider<BasketVariantsInteractor> basketVariantsInteractorProvider,
      Provider<FavoriteShopDelegate> favoriteShopDelegateProvider, Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<Analytics> analyticsProvider,
      Provider<AppPreferences> dmPreferencesProvider, Provider<Exchanger> exchangerProvider,
      Provider<StoresRepository> storesRepositoryProvider,
      Provider<StoreInfoStateMapper> storeInfoStateMapperProvider) {
    return new BasketSelectVariantPosViewModel_Factory(basketRepositoryProvider, basketMapperProvider, basketInteractorProvider, basketVariantsInteractorProvider, favoriteShopDelegateProvider, appProvider, navProvider, analyticsProvider, dmPreferencesProvider, exchangerProvider, storesRepositoryProvider, storeInfoStateMapperProvider);
  }

  /**
   * Takes resolved values instead of providers, for callers that already hold the dependencies.
   * Its parameter order must exactly match the view model constructor.
   */
  public static BasketSelectVariantPosViewModel newInstance(BasketRepository basketRepository,
      BasketMapper basketMapper, BasketInteractor basketInteractor,
      BasketVariantsInteractor basketVariantsInteractor,
      FavoriteShopDelegate favoriteShopDelegate, Application app, Navigator nav,
      Analytics analytics, AppPreferences dmPreferences, Exchanger exchanger,
      StoresRepository storesRepository, StoreInfoStateMapper storeInfoStateMapper) {
    return new BasketSelectVariantPosViewModel(basketRepository, basketMapper, basketInteractor, basketVariantsInteractor, favoriteShopDelegate, app, nav, analytics, dmPreferences, exchanger, storesRepository, storeInfoStateMapper);
  }
}
