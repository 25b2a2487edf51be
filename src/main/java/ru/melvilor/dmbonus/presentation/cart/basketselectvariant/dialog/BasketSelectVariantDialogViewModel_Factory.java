/*
 * Builds BasketSelectVariantDialogViewModel instances from eleven providers, one for each
 * constructor dependency. The constructor and the static create method only store the providers,
 * and nothing is resolved until get() runs. get() pulls one value from each provider and passes
 * them to newInstance in the constructor's parameter order. Because get() asks every provider
 * again on each call, the provider bindings decide whether a dependency is shared or fresh.
 */
package ru.melvilor.dmbonus.presentation.cart.basketselectvariant.dialog;

import android.app.Application;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import basket.BasketRepository;

import javax.inject.Provider;

import interactors.BasketInteractor;
import interactors.PaymentVariantInteractor;
import interactors.BasketVariantsInteractor;

import ru.melvilor.dmbonus.mapper.basket.BasketMapper;

import ru.melvilor.dmbonus.nav.Navigator;
import location.LocationRepository;
import ru.melvilor.dmbonus.exchanger.Exchanger;
import filters.UserFiltersRepository;

/**
 * Implements the raw javax.inject.Provider, so get() returns Object through the interface and
 * returns the view model type only through this class.
 */
public final class BasketSelectVariantDialogViewModel_Factory implements Provider {
  /**
   * Each provider is stored once and read only in get(). None is checked for null here, so a null
   * provider fails only when get() first calls it.
   */
  private final Provider<BasketRepository> basketRepositoryProvider;

  private final Provider<BasketInteractor> basketInteractorProvider;

  private final Provider<BasketVariantsInteractor> basketVariantsInteractorProvider;

  private final Provider<PaymentVariantInteractor> paymentVariantInteractorProvider;

  private final Provider<BasketMapper> basketMapperProvider;

  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<UserFiltersRepository> userFiltersRepositoryProvider;

  /**
   * All eleven parameter types differ, so passing two arguments in swapped positions fails to
   * compile instead of wiring the wrong dependency.
   */
  public BasketSelectVariantDialogViewModel_Factory(
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<BasketInteractor> basketInteractorProvider,
      Provider<BasketVariantsInteractor> basketVariantsInteractorProvider,
      Provider<PaymentVariantInteractor> paymentVariantInteractorProvider,
      Provider<BasketMapper> basketMapperProvider, Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<LocationRepository> locationRepositoryProvider,
      Provider<Exchanger> exchangerProvider, Provider<AppPreferences> dmPreferencesProvider,
      Provider<UserFiltersRepository> userFiltersRepositoryProvider) {
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.basketInteractorProvider = basketInteractorProvider;
    this.basketVariantsInteractorProvider = basketVariantsInteractorProvider;
    this.paymentVariantInteractorProvider = paymentVariantInteractorProvider;
    this.basketMapperProvider = basketMapperProvider;
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.exchangerProvider = exchangerProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.userFiltersRepositoryProvider = userFiltersRepositoryProvider;
  }

  @Override
  public BasketSelectVariantDialogViewModel get() {
    // Arguments are evaluated left to right in constructor order. If one provider throws, the
    // later providers are never asked and no view model is built.
    return newInstance(basketRepositoryProvider.get(), basketInteractorProvider.get(), basketVariantsInteractorProvider.get(), paymentVariantInteractorProvider.get(), basketMapperProvider.get(), appProvider.get(), navProvider.get(), locationRepositoryProvider.get(), exchangerProvider.get(), dmPreferencesProvider.get(), userFiltersRepositoryProvider.get());
  }

  /**
   * Forwards its arguments to the constructor unchanged and keeps no cached instance, so two calls
   * give two separate factories over the same providers.
   */
  public static BasketSelectVariantDialogViewModel_Factory create(
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<BasketInteractor> basketInteractorProvider,
      Provider<BasketVariantsInteractor> basketVariantsInteractorProvider,
      Provider<PaymentVariantInteractor> paymentVariantInteractorProvider,
      Provider<BasketMapper> basketMapperProvider, Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<LocationRepository> locationRepositoryProvider,
      Provider<Exchanger> exchangerProvider, Provider<AppPreferences> dmPreferencesProvider,
      Provider<UserFiltersRepository> userFiltersRepositoryProvider) {
    return new BasketSelectVariantDialogViewModel_Factory(basketRepositoryProvider, basketInteractorProvider, basketVariantsInteractorProvider, paymentVariantInteractorProvider, basketMapperProvider, appProvider, navProvider, locationRepositoryProvider, exchangerProvider, dmPreferencesProvider, userFiltersRepositoryProvider);
  }

  /**
   * Builds the view model from values that are already resolved, without providers. It is this
   * class's only call to the view model constructor, so a change to that constructor's signature
   * means updating this method, get(), and both provider parameter lists together.
   */
  public static BasketSelectVariantDialogViewModel newInstance(BasketRepository basketRepository,
      BasketInteractor basketInteractor, BasketVariantsInteractor basketVariantsInteractor,
      PaymentVariantInteractor paymentVariantInteractor, BasketMapper basketMapper,
      Application app, Navigator nav, LocationRepository locationRepository, Exchanger exchanger,
      AppPreferences dmPreferences, UserFiltersRepository userFiltersRepository) {
    return new BasketSelectVariantDialogViewModel(basketRepository, basketInteractor, basketVariantsInteractor, paymentVariantInteractor, basketMapper, app, nav, locationRepository, exchanger, dmPreferences, userFiltersRepository);
  }
}
