/*
 * Builds BasketSelectVariantShopViewModel instances from fourteen dependency providers. The
 * constructor or the static create stores the providers. Each get call then asks every provider
 * for a value, in constructor-parameter order, and passes the results straight to newInstance,
 * which calls the view model constructor. newInstance can also be called directly when the
 * dependencies are already resolved. The factory holds no state besides the stored providers, so
 * whether a dependency is new or reused on each call depends entirely on the Provider that
 * supplies it.
 */
package ru.melvilor.dmbonus.presentation.cart.basketselectvariant.store;

import android.app.Application;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import basket.BasketRepository;

import javax.inject.Provider;

import interactor.BasketInteractor;
import interactor.BasketVariantsInteractor;
import interactor.SmartHintInteractor;

import ru.melvilor.dmbonus.mapper.basket.BasketMapper;
import ru.melvilor.dmbonus.mapper.smarthint.SmartHintMapper;
import ru.melvilor.dmbonus.mapper.store.StoreInfoStateMapper;
import ru.melvilor.dmbonus.presentation.favoriteshops.FavoriteShopDelegate;

import stores.StoresRepository;
import ru.melvilor.dmbonus.exchanger.Exchanger;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.analytics.Analytics;

/**
 * These suppressions silence warnings from the raw Provider implementation and from Kotlin-internal
 * types.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class BasketSelectVariantShopViewModel_Factory implements Provider {
  // Providers are kept instead of their values, so each get call resolves the dependencies again.
  // The field order matches the parameter order of the view model constructor.
  private final Provider<BasketRepository> basketRepositoryProvider;

  private final Provider<BasketMapper> basketMapperProvider;

  private final Provider<BasketInteractor> basketInteractorProvider;

  private final Provider<BasketVariantsInteractor> basketVariantsInteractorProvider;

  private final Provider<FavoriteShopDelegate> favoriteShopDelegateProvider;

  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<StoresRepository> storesRepositoryProvider;

  private final Provider<StoreInfoStateMapper> storeInfoStateMapperProvider;

  private final Provider<SmartHintInteractor> smartHintInteractorProvider;

  private final Provider<SmartHintMapper> smartHintMapperProvider;

  // Stores the fourteen providers without calling any of them. Nothing is checked for null here,
  // so a null provider only surfaces as a NullPointerException when get dereferences it.
  public BasketSelectVariantShopViewModel_Factory(Provider<BasketRepository> basketRepositoryProvider,
      Provider<BasketMapper> basketMapperProvider,
      Provider<BasketInteractor> basketInteractorProvider,
      Provider<BasketVariantsInteractor> basketVariantsInteractorProvider,
      Provider<FavoriteShopDelegate> favoriteShopDelegateProvider, Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<Analytics> analyticsProvider,
      Provider<AppPreferences> dmPreferencesProvider, Provider<Exchanger> exchangerProvider,
      Provider<StoresRepository> storesRepositoryProvider,
      Provider<StoreInfoStateMapper> storeInfoStateMapperProvider,
      Provider<SmartHintInteractor> smartHintInteractorProvider,
      Provider<SmartHintMapper> smartHintMapperProvider) {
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

  // Calls every provider on each invocation and builds the object with new, so two calls always
  // return two distinct view model objects. If any provider throws, the exception propagates and
  // no view model is created.
  @Override
  public BasketSelectVariantShopViewModel get() {
    return newInstance(basketRepositoryProvider.get(), basketMapperProvider.get(), basketInteractorProvider.get(), basketVariantsInteractorProvider.get(), favoriteShopDelegateProvider.get(), appProvider.get(), navProvider.get(), analyticsProvider.get(), dmPreferencesProvider.get(), exchangerProvider.get(), storesRepositoryProvider.get(), storeInfoStateMapperProvider.get(), smartHintInteractorProvider.get(), smartHintMapperProvider.get());
  }

  // Static entry point that does the same as the constructor. It returns a new factory on every
  // call and keeps no cache of earlier factories.
  public static BasketSelectVariantShopViewModel_Factory create(
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<BasketMapper> basketMapperProvider,
      Provider<BasketInteractor> basketInteractorProvider,
      Provider<BasketVariantsInteractor> basketVariantsInteractorProvider,
      Provider<FavoriteShopDelegate> favoriteShopDelegateProvider, Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<Analytics> analyticsProvider,
      Provider<AppPreferences> dmPreferencesProvider, Provider<Exchanger> exchangerProvider,
      Provider<StoresRepository> storesRepositoryProvider,
      Provider<StoreInfoStateMapper> storeInfoStateMapperProvider,
      Provider<SmartHintInteractor> smartHintInteractorProvider,
      Provider<SmartHintMapper> smartHintMapperProvider) {
    return new BasketSelectVariantShopViewModel_Factory(basketRepositoryProvider, basketMapperProvider, basketInteractorProvider, basketVariantsInteractorProvider, favoriteShopDelegateProvider, appProvider, navProvider, analyticsProvider, dmPreferencesProvider, exchangerProvider, storesRepositoryProvider, storeInfoStateMapperProvider, smartHintInteractorProvider, smartHintMapperProvider);
  }

  // Builds the view model from already-resolved values, in the same fourteen-argument order that
  // get uses. Arguments are passed through exactly as given, with no null checks at this level.
  public static BasketSelectVariantShopViewModel newInstance(BasketRepository basketRepository,
      BasketMapper basketMapper, BasketInteractor basketInteractor,
      BasketVariantsInteractor basketVariantsInteractor,
      FavoriteShopDelegate favoriteShopDelegate, Application app, Navigator nav,
      Analytics analytics, AppPreferences dmPreferences, Exchanger exchanger,
      StoresRepository storesRepository, StoreInfoStateMapper storeInfoStateMapper,
      SmartHintInteractor smartHintInteractor, SmartHintMapper smartHintMapper) {
    return new BasketSelectVariantShopViewModel(basketRepository, basketMapper, basketInteractor, basketVariantsInteractor, favoriteShopDelegate, app, nav, analytics, dmPreferences, exchanger, storesRepository, storeInfoStateMapper, smartHintInteractor, smartHintMapper);
  }
}
