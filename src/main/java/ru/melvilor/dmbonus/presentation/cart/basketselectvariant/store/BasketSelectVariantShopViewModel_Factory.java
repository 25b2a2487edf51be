package ru.melvilor.dmbonus.presentation.cart.basketselectvariant.store;

import android.app.Application;

import preferences.DmPreferences;

import basket.BasketRepository;

import pw.a_2;

import interactor.BasketInteractor;
import interactor.BasketVariantsInteractor;
import interactor.SmartHintInteractor;

import ru.melvilor.dmbonus.mapper.basket.BasketMapper;
import ru.melvilor.dmbonus.mapper.smarthint.SmartHintMapper;
import ru.melvilor.dmbonus.mapper.store.StoreInfoStateMapper;
import ru.melvilor.dmbonus.presentation.favoriteshops.FavoriteShopDelegate;

import stores.StoresRepository;
import exchanger.Exchanger;
import navigation.Navigator;
import ru.melvilor.dmbonus.analytics.Analytics;

/**
 * These suppressions silence warnings from the raw a_2 implementation and from Kotlin-internal
 * types.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class BasketSelectVariantShopViewModel_Factory implements a_2 {
  // Providers are stored rather than instances, so nothing is resolved until get() runs.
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

  private final a_2<SmartHintInteractor> smartHintInteractorProvider;

  private final a_2<SmartHintMapper> smartHintMapperProvider;

  // Parameter order here, in create() and in newInstance() must stay aligned, because arguments
  // are forwarded positionally to the view model constructor.
  public BasketSelectVariantShopViewModel_Factory(a_2<BasketRepository> basketRepositoryProvider,
      a_2<BasketMapper> basketMapperProvider,
      a_2<BasketInteractor> basketInteractorProvider,
      a_2<BasketVariantsInteractor> basketVariantsInteractorProvider,
      a_2<FavoriteShopDelegate> favoriteShopDelegateProvider, a_2<Application> appProvider,
      a_2<Navigator> navProvider, a_2<Analytics> analyticsProvider,
      a_2<DmPreferences> dmPreferencesProvider, a_2<Exchanger> exchangerProvider,
      a_2<StoresRepository> storesRepositoryProvider,
      a_2<StoreInfoStateMapper> storeInfoStateMapperProvider,
      a_2<SmartHintInteractor> smartHintInteractorProvider,
      a_2<SmartHintMapper> smartHintMapperProvider) {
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
    this.smartHintInteractorProvider = smartHintInteractorProvider;
    this.smartHintMapperProvider = smartHintMapperProvider;
  }

  @Override
  public BasketSelectVariantShopViewModel get() {
    // Each call reads all fourteen providers once and builds a new view model. Nothing is cached
    // here, so any sharing of dependencies comes from what the providers return.
    return newInstance(basketRepositoryProvider.get(), basketMapperProvider.get(), basketInteractorProvider.get(), basketVariantsInteractorProvider.get(), favoriteShopDelegateProvider.get(), appProvider.get(), navProvider.get(), analyticsProvider.get(), dmPreferencesProvider.get(), exchangerProvider.get(), storesRepositoryProvider.get(), storeInfoStateMapperProvider.get(), smartHintInteractorProvider.get(), smartHintMapperProvider.get());
  }

  // This static entry point mirrors the constructor and adds no checks. A null provider only fails
  // with a NullPointerException inside get().
  public static BasketSelectVariantShopViewModel_Factory create(
      a_2<BasketRepository> basketRepositoryProvider,
      a_2<BasketMapper> basketMapperProvider,
      a_2<BasketInteractor> basketInteractorProvider,
      a_2<BasketVariantsInteractor> basketVariantsInteractorProvider,
      a_2<FavoriteShopDelegate> favoriteShopDelegateProvider, a_2<Application> appProvider,
      a_2<Navigator> navProvider, a_2<Analytics> analyticsProvider,
      a_2<DmPreferences> dmPreferencesProvider, a_2<Exchanger> exchangerProvider,
      a_2<StoresRepository> storesRepositoryProvider,
      a_2<StoreInfoStateMapper> storeInfoStateMapperProvider,
      a_2<SmartHintInteractor> smartHintInteractorProvider,
      a_2<SmartHintMapper> smartHintMapperProvider) {
    return new BasketSelectVariantShopViewModel_Factory(basketRepositoryProvider, basketMapperProvider, basketInteractorProvider, basketVariantsInteractorProvider, favoriteShopDelegateProvider, appProvider, navProvider, analyticsProvider, dmPreferencesProvider, exchangerProvider, storesRepositoryProvider, storeInfoStateMapperProvider, smartHintInteractorProvider, smartHintMapperProvider);
  }

  // Builds the view model from already resolved instances, without touching providers. Arguments
  // pass through unchanged and in the same order.
  public static BasketSelectVariantShopViewModel newInstance(BasketRepository basketRepository,
      BasketMapper basketMapper, BasketInteractor basketInteractor,
      BasketVariantsInteractor basketVariantsInteractor,
      FavoriteShopDelegate favoriteShopDelegate, Application app, Navigator nav,
      Analytics analytics, DmPreferences dmPreferences, Exchanger exchanger,
      StoresRepository storesRepository, StoreInfoStateMapper storeInfoStateMapper,
      SmartHintInteractor smartHintInteractor, SmartHintMapper smartHintMapper) {
    return new BasketSelectVariantShopViewModel(basketRepository, basketMapper, basketInteractor, basketVariantsInteractor, favoriteShopDelegate, app, nav, analytics, dmPreferences, exchanger, storesRepository, storeInfoStateMapper, smartHintInteractor, smartHintMapper);
  }
}
