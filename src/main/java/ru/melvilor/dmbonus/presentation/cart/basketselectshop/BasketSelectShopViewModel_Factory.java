/*
 * Builds a BasketSelectShopViewModel from ten dependencies, each held as a provider. The providers
 * are stored once when the factory is built. Each get call asks every provider for a value and
 * passes them, in one fixed order, to newInstance, which calls the view model's constructor.
 * create is the static way to obtain a factory. newInstance lets code that already holds the ten
 * values skip the providers.
 */
package ru.melvilor.dmbonus.presentation.cart.basketselectshop;

import android.app.Application;

import repository.BasketRepository;

import javax.inject.Provider;

import interactor.BasketInteractor;
import interactor.BasketVariantsInteractor;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import ru.melvilor.dmbonus.nav.Navigator;

import usershops.UserShopsInteractor;

import ru.melvilor.dmbonus.analytics.Analytics;

import ru.melvilor.dmbonus.mapper.shop.BasketShopItemMapper;
import ru.melvilor.dmbonus.model.converter.store.StoreConverter;

public final class BasketSelectShopViewModel_Factory implements Provider<BasketSelectShopViewModel> {
  /**
   * One provider per constructor argument of the view model. None is checked for null here, so a
   * null provider fails only when get calls it.
   */
  private final Provider<BasketRepository> basketRepositoryProvider;

  private final Provider<BasketInteractor> basketInteractorProvider;

  private final Provider<BasketVariantsInteractor> basketVariantsInteractorProvider;

  private final Provider<UserShopsInteractor> userShopsInteractorProvider;

  private final Provider<Application> appProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<StoreConverter> storeConverterProvider;

  private final Provider<BasketShopItemMapper> basketShopItemMapperProvider;

  public BasketSelectShopViewModel_Factory(Provider<BasketRepository> basketRepositoryProvider,
      Provider<BasketInteractor> basketInteractorProvider,
      Provider<BasketVariantsInteractor> basketVariantsInteractorProvider,
      Provider<UserShopsInteractor> userShopsInteractorProvider, Provider<Application> appProvider,
      Provider<Exchanger> exchangerProvider, Provider<Navigator> navProvider,
      Provider<Analytics> analyticsProvider, Provider<StoreConverter> storeConverterProvider,
      Provider<BasketShopItemMapper> basketShopItemMapperProvider) {
    // Only stores the providers; nothing is requested from them until get runs.
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.basketInteractorProvider = basketInteractorProvider;
    this.basketVariantsInteractorProvider = basketVariantsInteractorProvider;
    this.userShopsInteractorProvider = userShopsInteractorProvider;
    this.appProvider = appProvider;
    this.exchangerProvider = exchangerProvider;
    this.navProvider = navProvider;
    this.analyticsProvider = analyticsProvider;
    this.storeConverterProvider = storeConverterProvider;
    this.basketShopItemMapperProvider = basketShopItemMapperProvider;
  }

  /**
   * Returns a new view model on every call. Whether the dependencies inside are shared or fresh
   * depends on how each provider behaves, not on this factory.
   */
  @Override
  public BasketSelectShopViewModel get() {
    // Java evaluates the arguments left to right, so the providers are queried in this order. The
    // order must match newInstance's parameters: repository, the three interactors, app,
    // exchanger, nav, analytics, converter, mapper.
    return newInstance(basketRepositoryProvider.get(), basketInteractorProvider.get(), basketVariantsInteractorProvider.get(), userShopsInteractorProvider.get(), appProvider.get(), exchangerProvider.get(), navProvider.get(), analyticsProvider.get(), storeConverterProvider.get(), basketShopItemMapperProvider.get());
  }

  /**
   * Static counterpart of the constructor that returns a new factory on every call; nothing is
   * cached.
   */
  public static BasketSelectShopViewModel_Factory create(
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<BasketInteractor> basketInteractorProvider,
      Provider<BasketVariantsInteractor> basketVariantsInteractorProvider,
      Provider<UserShopsInteractor> userShopsInteractorProvider, Provider<Application> appProvider,
      Provider<Exchanger> exchangerProvider, Provider<Navigator> navProvider,
      Provider<Analytics> analyticsProvider, Provider<StoreConverter> storeConverterProvider,
      Provider<BasketShopItemMapper> basketShopItemMapperProvider) {
    return new BasketSelectShopViewModel_Factory(basketRepositoryProvider, basketInteractorProvider, basketVariantsInteractorProvider, userShopsInteractorProvider, appProvider, exchangerProvider, navProvider, analyticsProvider, storeConverterProvider, basketShopItemMapperProvider);
  }

  /**
   * Calls the view model constructor with ready values. get goes through here, so both paths build
   * the view model the same way.
   */
  public static BasketSelectShopViewModel newInstance(BasketRepository basketRepository,
      BasketInteractor basketInteractor, BasketVariantsInteractor basketVariantsInteractor,
      UserShopsInteractor userShopsInteractor, Application app, Exchanger exchanger, Navigator nav,
      Analytics analytics, StoreConverter storeConverter, BasketShopItemMapper basketShopItemMapper)
      {
    return new BasketSelectShopViewModel(basketRepository, basketInteractor, basketVariantsInteractor, userShopsInteractor, app, exchanger, nav, analytics, storeConverter, basketShopItemMapper);
  }
}
