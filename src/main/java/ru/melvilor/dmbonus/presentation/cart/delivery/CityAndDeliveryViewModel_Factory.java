/*
 * Builds CityAndDeliveryViewModel instances from fourteen injected providers. The constructor or
 * create keeps one Provider per constructor argument, covering location, basket delivery and
 * variants, basket mapping and storage, favourite delivery, analytics, courier address, store
 * conversion, preferences and gift cards. Each get resolves all fourteen providers and forwards
 * the values to newInstance, which calls the view model's constructor, so every call yields a new
 * view model. Nothing is cached here. Whether two view models share a dependency is decided by the
 * scoping of the providers passed in. newInstance can build a view model directly from ready-made
 * dependencies without any providers.
 */
package ru.melvilor.dmbonus.presentation.cart.delivery;

import android.app.Application;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import location.LocationRepository;

import courier.CourierAddressInteractor;

import javax.inject.Provider;

import basket.BasketDeliveryInteractor;

import basket.BasketVariantsInteractor;

import ru.melvilor.dmbonus.mapper.basket.BasketFavoriteDeliveryMapper;
import ru.melvilor.dmbonus.mapper.basket.BasketMapper;
import ru.melvilor.dmbonus.model.converter.store.StoreConverter;

import ru.melvilor.dmbonus.nav.Navigator;

import repository.BasketRepository;

import favorites.FavoriteDeliveryInteractor;

import ru.melvilor.dmbonus.analytics.Analytics;

import giftcard.GiftCardInteractor;

public final class CityAndDeliveryViewModel_Factory implements Provider<CityAndDeliveryViewModel> {
  /**
   * The field order mirrors the constructor parameters of CityAndDeliveryViewModel.
   */
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<BasketDeliveryInteractor> basketDeliveryInteractorProvider;

  private final Provider<BasketVariantsInteractor> basketVariantsInteractorProvider;

  private final Provider<BasketMapper> basketMapperProvider;

  private final Provider<BasketRepository> basketRepositoryProvider;

  private final Provider<FavoriteDeliveryInteractor> favDeliveryInteractorProvider;

  /**
   * Supplies the mapper for favourite deliveries, which sits separately from the general
   * basketMapperProvider. Swapping the two providers would still compile only if their types
   * matched, and here they differ, so a mix-up fails at compile time.
   */
  private final Provider<BasketFavoriteDeliveryMapper> favDeliveryMapperProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<CourierAddressInteractor> courierAddressInteractorProvider;

  private final Provider<StoreConverter> storeConverterProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  /**
   * The gift-card dependency is last in the field list, the constructor and every argument list.
   * Adding a dependency means appending it consistently in all four places.
   */
  private final Provider<GiftCardInteractor> giftCardInteractorProvider;

  /**
   * Only stores references. No provider is invoked until get, so building the factory cannot fail
   * on a missing dependency.
   */
  public CityAndDeliveryViewModel_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<LocationRepository> locationRepositoryProvider,
      Provider<BasketDeliveryInteractor> basketDeliveryInteractorProvider,
      Provider<BasketVariantsInteractor> basketVariantsInteractorProvider,
      Provider<BasketMapper> basketMapperProvider,
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<FavoriteDeliveryInteractor> favDeliveryInteractorProvider,
      Provider<BasketFavoriteDeliveryMapper> favDeliveryMapperProvider,
      Provider<Analytics> analyticsProvider,
      Provider<CourierAddressInteractor> courierAddressInteractorProvider,
      Provider<StoreConverter> storeConverterProvider,
      Provider<AppPreferences> dmPreferencesProvider,
      Provider<GiftCardInteractor> giftCardInteractorProvider) {
    // Assignments are plain field writes; a null provider is accepted here and would only fail
    // with NullPointerException when get calls it.
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.basketDeliveryInteractorProvider = basketDeliveryInteractorProvider;
    this.basketVariantsInteractorProvider = basketVariantsInteractorProvider;
    this.basketMapperProvider = basketMapperProvider;
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.favDeliveryInteractorProvider = favDeliveryInteractorProvider;
    this.favDeliveryMapperProvider = favDeliveryMapperProvider;
    this.analyticsProvider = analyticsProvider;
    this.courierAddressInteractorProvider = courierAddressInteractorProvider;
    this.storeConverterProvider = storeConverterProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.giftCardInteractorProvider = giftCardInteractorProvider;
  }

  @Override
  public CityAndDeliveryViewModel get() {
    // Resolves the providers left to right, one call each. If a provider throws, for example while
    // building a repository, the exception escapes, no view model is created, and the providers
    // after it are not called. Calling get twice calls each provider twice and returns two
    // separate view models. Those view models may still hold the same repository or interactor if
    // that provider returns a shared instance.
    return newInstance(appProvider.get(), navProvider.get(), locationRepositoryProvider.get(), basketDeliveryInteractorProvider.get(), basketVariantsInteractorProvider.get(), basketMapperProvider.get(), basketRepositoryProvider.get(), favDeliveryInteractorProvider.get(), favDeliveryMapperProvider.get(), analyticsProvider.get(), courierAddressInteractorProvider.get(), storeConverterProvider.get(), dmPreferencesProvider.get(), giftCardInteractorProvider.get());
  }

  public static CityAndDeliveryViewModel_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<LocationRepository> locationRepositoryProvider,
      Provider<BasketDeliveryInteractor> basketDeliveryInteractorProvider,
      Provider<BasketVariantsInteractor> basketVariantsInteractorProvider,
      Provider<BasketMapper> basketMapperProvider,
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<FavoriteDeliveryInteractor> favDeliveryInteractorProvider,
      Provider<BasketFavoriteDeliveryMapper> favDeliveryMapperProvider,
      Provider<Analytics> analyticsProvider,
      Provider<CourierAddressInteractor> courierAddressInteractorProvider,
      Provider<StoreConverter> storeConverterProvider,
      Provider<AppPreferences> dmPreferencesProvider,
      Provider<GiftCardInteractor> giftCardInteractorProvider) {
    // Static equivalent of the constructor with the same fourteen arguments in the same order.
    return new CityAndDeliveryViewModel_Factory(appProvider, navProvider, locationRepositoryProvider, basketDeliveryInteractorProvider, basketVariantsInteractorProvider, basketMapperProvider, basketRepositoryProvider, favDeliveryInteractorProvider, favDeliveryMapperProvider, analyticsProvider, courierAddressInteractorProvider, storeConverterProvider, dmPreferencesProvider, giftCardInteractorProvider);
  }

  public static CityAndDeliveryViewModel newInstance(Application app, Navigator nav,
      LocationRepository locationRepository, BasketDeliveryInteractor basketDeliveryInteractor,
      BasketVariantsInteractor basketVariantsInteractor, BasketMapper basketMapper,
      BasketRepository basketRepository, FavoriteDeliveryInteractor favDeliveryInteractor,
      BasketFavoriteDeliveryMapper favDeliveryMapper, Analytics analytics,
      CourierAddressInteractor courierAddressInteractor, StoreConverter storeConverter,
      AppPreferences dmPreferences, GiftCardInteractor giftCardInteractor) {
    // A pure pass-through. The argument order must match CityAndDeliveryViewModel's constructor
    // exactly, and since several parameters are interactors of different types, an ordering change
    // there must be mirrored here and in get.
    return new CityAndDeliveryViewModel(app, nav, locationRepository, basketDeliveryInteractor, basketVariantsInteractor, basketMapper, basketRepository, favDeliveryInteractor, favDeliveryMapper, analytics, courierAddressInteractor, storeConverter, dmPreferences, giftCardInteractor);
  }
}
