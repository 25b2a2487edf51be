package ru.melvilor.dmbonus.presentation.cart.basketselectvariant.pos;

import android.app.Application;

import preferences.DmPreferences;

import basket.BasketRepository;

import pw.a_2;

import interactors.BasketInteractor;
import interactors.BasketVariantsInteractor;

import ru.melvilor.dmbonus.mapper.basket.BasketMapper;
import ru.melvilor.dmbonus.mapper.store.StoreInfoStateMapper;
import ru.melvilor.dmbonus.presentation.favoriteshops.FavoriteShopDelegate;

import navigation.Navigator;
import ru.melvilor.dmbonus.analytics.Analytics;
import exchange.Exchanger;
import stores.StoresRepository;

/**
 * Builds a BasketSelectVariantPosViewModel from twelve held dependency sources. Nothing is
 * resolved until get() runs.
 */
public final class BasketSelectVariantPosViewModel_Factory implements a_2 {
  private final a_2<BasketRepository> basketRepositoryProvider;

  private final a_2<BasketMapper> basketMapperProvider;

  private final a_2<BasketInteractor> basketInteractorProvider;

  private final a_2<BasketVariantsInteractor> basketVariantsInteractorProvider;

  private final a_2<FavoriteShopDelegate> favoriteShopDelegateProvider;

  private final a_2<Application> appProvider;

  private final a_2<Navigator> navProvider;

  private final a_2<Analytics> analyticsProvider;

  private final a_2<DmPreferences> dmPreferencesProvider;

  private final a_2<Exchanger> exchangerProvider;

  private final a_2<StoresRepository> storesRepositoryProvider;

  private final a_2<StoreInfoStateMapper> storeInfoStateMapperProvider;

  /**
   * Stores each source as given with no null check. A missing source fails only when get() calls
   * it.
   */
  public BasketSelectVariantPosViewModel_Factory(
      a_2<BasketRepository> basketRepositoryProvider,
      a_2<BasketMapper> basketMapperProvider,
      a_2<BasketInteractor> basketInteractorProvider,
      a_2<BasketVariantsInteractor> basketVariantsInteractorProvider,
      a_2<FavoriteShopDelegate> favoriteShopDelegateProvider, a_2<Application> appProvider,
      a_2<Navigator> navProvider, a_2<Analytics> analyticsProvider,
      a_2<DmPreferences> dmPreferencesProvider, a_2<Exchanger> exchangerProvider,
      a_2<StoresRepository> storesRepositoryProvider,
      a_2<StoreInfoStateMapper> storeInfoStateMapperProvider) {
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
    // Every call asks each source again, in constructor parameter order, and returns a new view
    // model. No instance is cached here.
    return newInstance(basketRepositoryProvider.get(), basketMapperProvider.get(), basketInteractorProvider.get(), basketVariantsInteractorProvider.get(), favoriteShopDelegateProvider.get(), appProvider.get(), navProvider.get(), analyticsProvider.get(), dmPreferencesProvider.get(), exchangerProvider.get(), storesRepositoryProvider.get(), storeInfoStateMapperProvider.get());
  }

  /**
   * Has the same effect as the constructor and returns a new factory each call. The argument order
   * must match the constructor.
   */
  public static BasketSelectVariantPosViewModel_Factory create(
      a_2<BasketRepository> basketRepositoryProvider,
      a_2<BasketMapper> basketMapperProvider,
      a_2<BasketInteractor> basketInteractorProvider,
      a_2<BasketVariantsInteractor> basketVariantsInteractorProvider,
      a_2<FavoriteShopDelegate> favoriteShopDelegateProvider, a_2<Application> appProvider,
      a_2<Navigator> navProvider, a_2<Analytics> analyticsProvider,
      a_2<DmPreferences> dmPreferencesProvider, a_2<Exchanger> exchangerProvider,
      a_2<StoresRepository> storesRepositoryProvider,
      a_2<StoreInfoStateMapper> storeInfoStateMapperProvider) {
    return new BasketSelectVariantPosViewModel_Factory(basketRepositoryProvider, basketMapperProvider, basketInteractorProvider, basketVariantsInteractorProvider, favoriteShopDelegateProvider, appProvider, navProvider, analyticsProvider, dmPreferencesProvider, exchangerProvider, storesRepositoryProvider, storeInfoStateMapperProvider);
  }

  /**
   * Direct construction path that skips the held sources. The parameter order must match the
   * BasketSelectVariantPosViewModel constructor.
   */
  public static BasketSelectVariantPosViewModel newInstance(BasketRepository basketRepository,
      BasketMapper basketMapper, BasketInteractor basketInteractor,
      BasketVariantsInteractor basketVariantsInteractor,
      FavoriteShopDelegate favoriteShopDelegate, Application app, Navigator nav,
      Analytics analytics, DmPreferences dmPreferences, Exchanger exchanger,
      StoresRepository storesRepository, StoreInfoStateMapper storeInfoStateMapper) {
    return new BasketSelectVariantPosViewModel(basketRepository, basketMapper, basketInteractor, basketVariantsInteractor, favoriteShopDelegate, app, nav, analytics, dmPreferences, exchanger, storesRepository, storeInfoStateMapper);
  }
}
