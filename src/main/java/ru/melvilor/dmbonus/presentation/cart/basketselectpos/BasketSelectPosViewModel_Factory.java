package ru.melvilor.dmbonus.presentation.cart.basketselectpos;

import android.app.Application;

import basket.BasketRepository;

import pw.a_2;

import basketvariants.BasketVariantsInteractor;

import exchanger.Exchanger;

import navigation.Navigator;

import userpos.UserPosInteractor;

import ru.melvilor.dmbonus.analytics.Analytics;

import ru.melvilor.dmbonus.mapper.shop.BasketShopItemMapper;
import ru.melvilor.dmbonus.model.converter.store.StoreConverter;
import ru.melvilor.dmbonus.presentation.posattrsfilter.PosServicesDelegate;

/**
 * Supplies BasketSelectPosViewModel and holds one provider per constructor dependency, ten in all.
 */
public final class BasketSelectPosViewModel_Factory implements a_2 {
  private final a_2<BasketRepository> basketRepositoryProvider;

  private final a_2<BasketVariantsInteractor> basketVariantsInteractorProvider;

  private final a_2<UserPosInteractor> userPosInteractorProvider;

  private final a_2<Application> appProvider;

  private final a_2<Exchanger> exchangerProvider;

  private final a_2<Navigator> navProvider;

  private final a_2<Analytics> analyticsProvider;

  private final a_2<StoreConverter> storeConverterProvider;

  private final a_2<PosServicesDelegate> posServicesDelegateProvider;

  private final a_2<BasketShopItemMapper> basketShopItemMapperProvider;

  public BasketSelectPosViewModel_Factory(a_2<BasketRepository> basketRepositoryProvider,
      a_2<BasketVariantsInteractor> basketVariantsInteractorProvider,
      a_2<UserPosInteractor> userPosInteractorProvider, a_2<Application> appProvider,
      a_2<Exchanger> exchangerProvider, a_2<Navigator> navProvider,
      a_2<Analytics> analyticsProvider, a_2<StoreConverter> storeConverterProvider,
      a_2<PosServicesDelegate> posServicesDelegateProvider,
      a_2<BasketShopItemMapper> basketShopItemMapperProvider) {
    // Only stores providers. No dependency is resolved until get() runs, so building this factory
    // triggers no work.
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
    // Each call resolves all ten dependencies at that moment and returns a new view model. Nothing
    // is cached.
    return newInstance(basketRepositoryProvider.get(), basketVariantsInteractorProvider.get(), userPosInteractorProvider.get(), appProvider.get(), exchangerProvider.get(), navProvider.get(), analyticsProvider.get(), storeConverterProvider.get(), posServicesDelegateProvider.get(), basketShopItemMapperProvider.get());
  }

  public static BasketSelectPosViewModel_Factory create(
      a_2<BasketRepository> basketRepositoryProvider,
      a_2<BasketVariantsInteractor> basketVariantsInteractorProvider,
      a_2<UserPosInteractor> userPosInteractorProvider, a_2<Application> appProvider,
      a_2<Exchanger> exchangerProvider, a_2<Navigator> navProvider,
      a_2<Analytics> analyticsProvider, a_2<StoreConverter> storeConverterProvider,
      a_2<PosServicesDelegate> posServicesDelegateProvider,
      a_2<BasketShopItemMapper> basketShopItemMapperProvider) {
    // Same as calling the constructor. It is offered as a static entry point alongside
    // newInstance.
    return new BasketSelectPosViewModel_Factory(basketRepositoryProvider, basketVariantsInteractorProvider, userPosInteractorProvider, appProvider, exchangerProvider, navProvider, analyticsProvider, storeConverterProvider, posServicesDelegateProvider, basketShopItemMapperProvider);
  }

  /**
   * Parameter order mirrors the view model constructor. Adding a dependency means a new field plus
   * changes to both constructors, create, get() and this method.
   */
  public static BasketSelectPosViewModel newInstance(BasketRepository basketRepository,
      BasketVariantsInteractor basketVariantsInteractor, UserPosInteractor userPosInteractor,
      Application app, Exchanger exchanger, Navigator nav, Analytics analytics,
      StoreConverter storeConverter, PosServicesDelegate posServicesDelegate,
      BasketShopItemMapper basketShopItemMapper) {
    return new BasketSelectPosViewModel(basketRepository, basketVariantsInteractor, userPosInteractor, app, exchanger, nav, analytics, storeConverter, posServicesDelegate, basketShopItemMapper);
  }
}
