package ru.melvilor.dmbonus.presentation.goodsavailability;

import android.app.Application;

import pw.a_2;

import ru.melvilor.dmbonus.model.converter.store.StoreConverter;

import ru.melvilor.dmbonus.analytics.Analytics;

import exchange.Exchanger;

import navigation.Navigator;

import shops.UserShopsInteractor;

/**
 * Builds a new GoodsAvailabilityViewModel on every get(). Nothing is cached here, so each call
 * gives a fresh instance with fresh provider values.
 */
public final class GoodsAvailabilityViewModel_Factory implements a_2 {
  private final a_2<Application> appProvider;

  private final a_2<UserShopsInteractor> userShopsInteractorProvider;

  private final a_2<Exchanger> exchangerProvider;

  private final a_2<Navigator> navProvider;

  private final a_2<Analytics> analyticsProvider;

  private final a_2<StoreConverter> storeConverterProvider;

  public GoodsAvailabilityViewModel_Factory(a_2<Application> appProvider,
      a_2<UserShopsInteractor> userShopsInteractorProvider, a_2<Exchanger> exchangerProvider,
      a_2<Navigator> navProvider, a_2<Analytics> analyticsProvider,
      a_2<StoreConverter> storeConverterProvider) {
    this.appProvider = appProvider;
    this.userShopsInteractorProvider = userShopsInteractorProvider;
    this.exchangerProvider = exchangerProvider;
    this.navProvider = navProvider;
    this.analyticsProvider = analyticsProvider;
    this.storeConverterProvider = storeConverterProvider;
  }

  @Override
  public GoodsAvailabilityViewModel get() {
    // Each provider's get() is called once per view model, in the same order as the constructor
    // arguments.
    return newInstance(appProvider.get(), userShopsInteractorProvider.get(), exchangerProvider.get(), navProvider.get(), analyticsProvider.get(), storeConverterProvider.get());
  }

  public static GoodsAvailabilityViewModel_Factory create(a_2<Application> appProvider,
      a_2<UserShopsInteractor> userShopsInteractorProvider,
      a_2<Exchanger> exchangerProvider, a_2<Navigator> navProvider,
      a_2<Analytics> analyticsProvider, a_2<StoreConverter> storeConverterProvider) {
    return new GoodsAvailabilityViewModel_Factory(appProvider, userShopsInteractorProvider, exchangerProvider, navProvider, analyticsProvider, storeConverterProvider);
  }

  /**
   * Needs no providers. Arguments are passed by position, so this parameter order must stay in
   * step with the GoodsAvailabilityViewModel constructor.
   */
  public static GoodsAvailabilityViewModel newInstance(Application app,
      UserShopsInteractor userShopsInteractor, Exchanger exchanger, Navigator nav,
      Analytics analytics, StoreConverter storeConverter) {
    return new GoodsAvailabilityViewModel(app, userShopsInteractor, exchanger, nav, analytics, storeConverter);
  }
}
