/*
 * Builds BasketSelectPosViewModel from ten providers held as final fields. create() only wraps the
 * providers. get() pulls one value from each provider at call time, in the exact order of
 * newInstance's parameters, and newInstance hands them to the view model constructor, so each
 * get() yields a new view model. The factory keeps no other state, and no provider is read before
 * get() is called.
 */
package ru.melvilor.dmbonus.presentation.cart.basketselectpos;

import android.app.Application;

import basket.BasketRepository;

import javax.inject.Provider;

import basketvariants.BasketVariantsInteractor;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import ru.melvilor.dmbonus.nav.Navigator;

import userpos.UserPosInteractor;

import ru.melvilor.dmbonus.analytics.Analytics;

import ru.melvilor.dmbonus.mapper.shop.BasketShopItemMapper;
import ru.melvilor.dmbonus.model.converter.store.StoreConverter;
import ru.melvilor.dmbonus.presentation.posattrsfilter.PosServicesDelegate;

public final class BasketSelectPosViewModel_Factory implements Provider {
  /**
   * First constructor argument of the view model; the field order matches the argument order used
   * in get(), create() and newInstance.
   */
  private final Provider<BasketRepository> basketRepositoryProvider;

  private final Provider<BasketVariantsInteractor> basketVariantsInteractorProvider;

  private final Provider<UserPosInteractor> userPosInteractorProvider;

  /**
   * Application comes fourth here, not first as in the other factories shown.
   */
  private final Provider<Application> appProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<StoreConverter> storeConverterProvider;

  private final Provider<PosServicesDelegate> posServicesDelegateProvider;

  private final Provider<BasketShopItemMapper> basketShopItemMapperProvider;

  /**
   * Only stores the providers, so building the factory builds none of the dependencies.
   */
  public BasketSelectPosViewModel_Factory(Provider<BasketRepository> basketRepositoryProvider,
      Provider<BasketVariantsInteractor> basketVariantsInteractorProvider,
      Provider<UserPosInteractor> userPosInteractorProvider, Provider<Application> appProvider,
      Provider<Exchanger> exchangerProvider, Provider<Navigator> navProvider,
      Provider<Analytics> analyticsProvider, Provider<StoreConverter> storeConverterProvider,
      Provider<PosServicesDelegate> posServicesDelegateProvider,
      Provider<BasketShopItemMapper> basketShopItemMapperProvider) {
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.basketVariantsInteractorProvider = basketVariantsInteractorProvider;
    this.userPosInteractorProvider = userPosInteractorProvider;
    this.appProvider = appProvider;
    this.exchangerProvider = exchangerProvider;
    this.navProvider = navProvider;
    this.analyticsProvider = analyticsProvider;
    this.storeConverterProvider = storeConverterProvider;
    this.posServicesDelegateProvider = posServicesDelegateProvider;
    this.basketShopItemMapperProvider = basketShopItemMapperProvider;
  }

  @Override
  public BasketSelectPosViewModel get() {
    // Calls every provider once per get(); whether two view models share a dependency instance
    // depends on each provider's own scoping, not on this factory.
    return newInstance(basketRepositoryProvider.get(), basketVariantsInteractorProvider.get(), userPosInteractorProvider.get(), appProvider.get(), exchangerProvider.get(), navProvider.get(), analyticsProvider.get(), storeConverterProvider.get(), posServicesDelegateProvider.get(), basketShopItemMapperProvider.get());
  }

  public static BasketSelectPosViewModel_Factory create(
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<BasketVariantsInteractor> basketVariantsInteractorProvider,
      Provider<UserPosInteractor> userPosInteractorProvider, Provider<Application> appProvider,
      Provider<Exchanger> exchangerProvider, Provider<Navigator> navProvider,
      Provider<Analytics> analyticsProvider, Provider<StoreConverter> storeConverterProvider,
      Provider<PosServicesDelegate> posServicesDelegateProvider,
      Provider<BasketShopItemMapper> basketShopItemMapperProvider) {
    // Same result as calling the constructor with the same ten providers in the same order.
    return new BasketSelectPosViewModel_Factory(basketRepositoryProvider, basketVariantsInteractorProvider, userPosInteractorProvider, appProvider, exchangerProvider, navProvider, analyticsProvider, storeConverterProvider, posServicesDelegateProvider, basketShopItemMapperProvider);
  }

  public static BasketSelectPosViewModel newInstance(BasketRepository basketRepository,
      BasketVariantsInteractor basketVariantsInteractor, UserPosInteractor userPosInteractor,
      Application app, Exchanger exchanger, Navigator nav, Analytics analytics,
      StoreConverter storeConverter, PosServicesDelegate posServicesDelegate,
      BasketShopItemMapper basketShopItemMapper) {
    // A new view model constructor parameter needs a matching parameter here, a provider field,
    // and a matching argument in get(), create() and the factory constructor.
    return new BasketSelectPosViewModel(basketRepository, basketVariantsInteractor, userPosInteractor, app, exchanger, nav, analytics, storeConverter, posServicesDelegate, basketShopItemMapper);
  }
}
