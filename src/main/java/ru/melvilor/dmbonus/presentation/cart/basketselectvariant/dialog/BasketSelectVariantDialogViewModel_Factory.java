package ru.melvilor.dmbonus.presentation.cart.basketselectvariant.dialog;

import android.app.Application;

import preferences.DmPreferences;

import basket.BasketRepository;

import pw.a_2;

import interactors.BasketInteractor;
import interactors.PaymentVariantInteractor;
import interactors.BasketVariantsInteractor;

import ru.melvilor.dmbonus.mapper.basket.BasketMapper;

import navigation.Navigator;
import location.LocationRepository;
import exchange.Exchanger;
import filters.UserFiltersRepository;

/**
 * Builds a BasketSelectVariantDialogViewModel from eleven held dependency sources. Only the
 * sources are kept, so no dependency is resolved until get() runs.
 */
public final class BasketSelectVariantDialogViewModel_Factory implements a_2 {
  private final a_2<BasketRepository> basketRepositoryProvider;

  private final a_2<BasketInteractor> basketInteractorProvider;

  private final a_2<BasketVariantsInteractor> basketVariantsInteractorProvider;

  private final a_2<PaymentVariantInteractor> paymentVariantInteractorProvider;

  private final a_2<BasketMapper> basketMapperProvider;

  private final a_2<Application> appProvider;

  private final a_2<Navigator> navProvider;

  private final a_2<LocationRepository> locationRepositoryProvider;

  private final a_2<Exchanger> exchangerProvider;

  private final a_2<DmPreferences> dmPreferencesProvider;

  private final a_2<UserFiltersRepository> userFiltersRepositoryProvider;

  /**
   * Stores each source as given with no null check, so a missing source fails only later, when
   * get() calls it.
   */
  public BasketSelectVariantDialogViewModel_Factory(
      a_2<BasketRepository> basketRepositoryProvider,
      a_2<BasketInteractor> basketInteractorProvider,
      a_2<BasketVariantsInteractor> basketVariantsInteractorProvider,
      a_2<PaymentVariantInteractor> paymentVariantInteractorProvider,
      a_2<BasketMapper> basketMapperProvider, a_2<Application> appProvider,
      a_2<Navigator> navProvider, a_2<LocationRepository> locationRepositoryProvider,
      a_2<Exchanger> exchangerProvider, a_2<DmPreferences> dmPreferencesProvider,
      a_2<UserFiltersRepository> userFiltersRepositoryProvider) {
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
    // Calls get() on every source each time this runs, in the order of the view model
    // constructor's parameters. Each call therefore returns a new view model built from whatever
    // the sources yield at that moment.
    return newInstance(basketRepositoryProvider.get(), basketInteractorProvider.get(), basketVariantsInteractorProvider.get(), paymentVariantInteractorProvider.get(), basketMapperProvider.get(), appProvider.get(), navProvider.get(), locationRepositoryProvider.get(), exchangerProvider.get(), dmPreferencesProvider.get(), userFiltersRepositoryProvider.get());
  }

  /**
   * Has the same effect as the constructor and returns a new factory on every call. The argument
   * order must stay in step with the constructor.
   */
  public static BasketSelectVariantDialogViewModel_Factory create(
      a_2<BasketRepository> basketRepositoryProvider,
      a_2<BasketInteractor> basketInteractorProvider,
      a_2<BasketVariantsInteractor> basketVariantsInteractorProvider,
      a_2<PaymentVariantInteractor> paymentVariantInteractorProvider,
      a_2<BasketMapper> basketMapperProvider, a_2<Application> appProvider,
      a_2<Navigator> navProvider, a_2<LocationRepository> locationRepositoryProvider,
      a_2<Exchanger> exchangerProvider, a_2<DmPreferences> dmPreferencesProvider,
      a_2<UserFiltersRepository> userFiltersRepositoryProvider) {
    return new BasketSelectVariantDialogViewModel_Factory(basketRepositoryProvider, basketInteractorProvider, basketVariantsInteractorProvider, paymentVariantInteractorProvider, basketMapperProvider, appProvider, navProvider, locationRepositoryProvider, exchangerProvider, dmPreferencesProvider, userFiltersRepositoryProvider);
  }

  /**
   * Builds the view model directly from ready instances and skips the held sources. The parameter
   * order must match the BasketSelectVariantDialogViewModel constructor.
   */
  public static BasketSelectVariantDialogViewModel newInstance(BasketRepository basketRepository,
      BasketInteractor basketInteractor, BasketVariantsInteractor basketVariantsInteractor,
      PaymentVariantInteractor paymentVariantInteractor, BasketMapper basketMapper,
      Application app, Navigator nav, LocationRepository locationRepository, Exchanger exchanger,
      DmPreferences dmPreferences, UserFiltersRepository userFiltersRepository) {
    return new BasketSelectVariantDialogViewModel(basketRepository, basketInteractor, basketVariantsInteractor, paymentVariantInteractor, basketMapper, app, nav, locationRepository, exchanger, dmPreferences, userFiltersRepository);
  }
}
