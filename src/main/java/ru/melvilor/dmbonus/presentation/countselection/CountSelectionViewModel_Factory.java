/*
 * Builds CountSelectionViewModel instances from six providers: product card, basket and location
 * repositories, an Exchanger, the Application and a Navigator. The constructor and create() only
 * keep the providers. get() resolves each provider at call time and passes the values to
 * newInstance, which invokes the CountSelectionViewModel constructor. Every get() therefore yields
 * a new ViewModel.
 */
package ru.melvilor.dmbonus.presentation.countselection;

import android.app.Application;

import basket.BasketRepository;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import location.LocationRepository;

import ru.melvilor.dmbonus.nav.Navigator;

import productcard.ProductCardRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CountSelectionViewModel_Factory implements Provider<CountSelectionViewModel> {
  // Held as providers, so resolving each dependency is deferred until get() runs.
  private final Provider<ProductCardRepository> productCardRepositoryProvider;

  private final Provider<BasketRepository> basketRepositoryProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  public CountSelectionViewModel_Factory(
      Provider<ProductCardRepository> productCardRepositoryProvider,
      Provider<BasketRepository> basketRepositoryProvider, Provider<Exchanger> exchangerProvider,
      Provider<Application> appProvider, Provider<Navigator> navProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.productCardRepositoryProvider = productCardRepositoryProvider;
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.exchangerProvider = exchangerProvider;
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public CountSelectionViewModel get() {
    // Arguments follow the field order, which is also newInstance's parameter order, with the
    // location repository last.
    return newInstance(productCardRepositoryProvider.get(), basketRepositoryProvider.get(), exchangerProvider.get(), appProvider.get(), navProvider.get(), locationRepositoryProvider.get());
  }

  // Same as the constructor; there is no caching, so each call returns a new factory.
  public static CountSelectionViewModel_Factory create(
      Provider<ProductCardRepository> productCardRepositoryProvider,
      Provider<BasketRepository> basketRepositoryProvider, Provider<Exchanger> exchangerProvider,
      Provider<Application> appProvider, Provider<Navigator> navProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    return new CountSelectionViewModel_Factory(productCardRepositoryProvider, basketRepositoryProvider, exchangerProvider, appProvider, navProvider, locationRepositoryProvider);
  }

  // Direct construction path for a caller that already holds all six dependencies.
  public static CountSelectionViewModel newInstance(ProductCardRepository productCardRepository,
      BasketRepository basketRepository, Exchanger exchanger, Application app, Navigator nav,
      LocationRepository locationRepository) {
    return new CountSelectionViewModel(productCardRepository, basketRepository, exchanger, app, nav, locationRepository);
  }
}
