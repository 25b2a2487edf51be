/*
 * Builds CourierAddressViewModel instances from nine injected providers. The constructor or create
 * stores one Provider per constructor argument, and each call to get then asks every provider for
 * a value and passes the values to newInstance, which calls the view model's constructor. Nothing
 * is cached, so each get yields a new view model. Whether its dependencies are shared between view
 * models depends on how the supplied providers are scoped. newInstance can also be called directly
 * with ready-made dependencies, bypassing the providers entirely.
 */
package ru.melvilor.dmbonus.presentation.cart.courier_address;

import android.app.Application;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import location.LocationRepository;

import courier.CourierAddressInteractor;

import javax.inject.Provider;

import basket.BasketVariantsInteractor;

import ru.melvilor.dmbonus.model.converter.store.StoreConverter;

import ru.melvilor.dmbonus.nav.Navigator;

import repository.BasketRepository;

import ru.melvilor.dmbonus.analytics.Analytics;

public final class CourierAddressViewModel_Factory implements Provider<CourierAddressViewModel> {
  /**
   * Each field holds the source for one constructor argument. The field order matches the
   * parameter order of CourierAddressViewModel's constructor.
   */
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<BasketRepository> basketRepositoryProvider;

  private final Provider<BasketVariantsInteractor> basketVariantsInteractorProvider;

  private final Provider<CourierAddressInteractor> courierAddressInteractorProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<StoreConverter> storeConverterProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get runs.
   */
  public CourierAddressViewModel_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<LocationRepository> locationRepositoryProvider,
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<BasketVariantsInteractor> basketVariantsInteractorProvider,
      Provider<CourierAddressInteractor> courierAddressInteractorProvider,
      Provider<Analytics> analyticsProvider, Provider<StoreConverter> storeConverterProvider,
      Provider<AppPreferences> dmPreferencesProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.basketVariantsInteractorProvider = basketVariantsInteractorProvider;
    this.courierAddressInteractorProvider = courierAddressInteractorProvider;
    this.analyticsProvider = analyticsProvider;
    this.storeConverterProvider = storeConverterProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
  }

  @Override
  public CourierAddressViewModel get() {
    // Calls each provider exactly once per call, in constructor-argument order, from app through
    // dmPreferences. A provider that throws aborts construction before the view model exists, and
    // later providers are not called. Two get calls produce two distinct view models.
    return newInstance(appProvider.get(), navProvider.get(), locationRepositoryProvider.get(), basketRepositoryProvider.get(), basketVariantsInteractorProvider.get(), courierAddressInteractorProvider.get(), analyticsProvider.get(), storeConverterProvider.get(), dmPreferencesProvider.get());
  }

  public static CourierAddressViewModel_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<LocationRepository> locationRepositoryProvider,
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<BasketVariantsInteractor> basketVariantsInteractorProvider,
      Provider<CourierAddressInteractor> courierAddressInteractorProvider,
      Provider<Analytics> analyticsProvider, Provider<StoreConverter> storeConverterProvider,
      Provider<AppPreferences> dmPreferencesProvider) {
    // Static equivalent of the constructor, with identical arguments and behaviour.
    return new CourierAddressViewModel_Factory(appProvider, navProvider, locationRepositoryProvider, basketRepositoryProvider, basketVariantsInteractorProvider, courierAddressInteractorProvider, analyticsProvider, storeConverterProvider, dmPreferencesProvider);
  }

  public static CourierAddressViewModel newInstance(Application app, Navigator nav,
      LocationRepository locationRepository, BasketRepository basketRepository,
      BasketVariantsInteractor basketVariantsInteractor,
      CourierAddressInteractor courierAddressInteractor, Analytics analytics,
      StoreConverter storeConverter, AppPreferences dmPreferences) {
    // Arguments pass straight through in the same order, so reordering constructor parameters
    // requires changing this call and get together.
    return new CourierAddressViewModel(app, nav, locationRepository, basketRepository, basketVariantsInteractor, courierAddressInteractor, analytics, storeConverter, dmPreferences);
  }
}
