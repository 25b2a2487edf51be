/*
 * Produces DeliveryToPosViewModel instances from seven injected sources: the application, user POS
 * interactor, exchanger, navigator, analytics, store converter and POS services delegate. The
 * constructor or create() stores the providers. get() resolves them in that order and passes the
 * values to newInstance(), which invokes the view model constructor directly.
 */
package ru.melvilor.dmbonus.presentation.deliverytopos;

import android.app.Application;

import javax.inject.Provider;

import ru.melvilor.dmbonus.model.converter.store.StoreConverter;
import ru.melvilor.dmbonus.presentation.posattrsfilter.PosServicesDelegate;

import userpos.UserPosInteractor;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.analytics.Analytics;

/**
 * Builds a DeliveryToPosViewModel from seven Provider sources. Each get() reads them all again and
 * always returns a new view model.
 */
public final class DeliveryToPosViewModel_Factory implements Provider<DeliveryToPosViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<UserPosInteractor> userPosInteractorProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<StoreConverter> storeConverterProvider;

  private final Provider<PosServicesDelegate> posServicesDelegateProvider;

  /**
   * Only stores the providers. None is called until get(), and null arguments are not checked.
   */
  public DeliveryToPosViewModel_Factory(Provider<Application> appProvider,
      Provider<UserPosInteractor> userPosInteractorProvider, Provider<Exchanger> exchangerProvider,
      Provider<Navigator> navProvider, Provider<Analytics> analyticsProvider,
      Provider<StoreConverter> storeConverterProvider,
      Provider<PosServicesDelegate> posServicesDelegateProvider) {
    this.appProvider = appProvider;
    this.userPosInteractorProvider = userPosInteractorProvider;
    this.exchangerProvider = exchangerProvider;
    this.navProvider = navProvider;
    this.analyticsProvider = analyticsProvider;
    this.storeConverterProvider = storeConverterProvider;
    this.posServicesDelegateProvider = posServicesDelegateProvider;
  }

  @Override
  public DeliveryToPosViewModel get() {
    // The provider order here must match newInstance's parameters. If any provider throws, the
    // build stops before the view model constructor runs.
    return newInstance(appProvider.get(), userPosInteractorProvider.get(), exchangerProvider.get(), navProvider.get(), analyticsProvider.get(), storeConverterProvider.get(), posServicesDelegateProvider.get());
  }

  /**
   * Same parameter order as the constructor. It builds a new factory on each call rather than
   * sharing one.
   */
  public static DeliveryToPosViewModel_Factory create(Provider<Application> appProvider,
      Provider<UserPosInteractor> userPosInteractorProvider, Provider<Exchanger> exchangerProvider,
      Provider<Navigator> navProvider, Provider<Analytics> analyticsProvider,
      Provider<StoreConverter> storeConverterProvider,
      Provider<PosServicesDelegate> posServicesDelegateProvider) {
    return new DeliveryToPosViewModel_Factory(appProvider, userPosInteractorProvider, exchangerProvider, navProvider, analyticsProvider, storeConverterProvider, posServicesDelegateProvider);
  }

  /**
   * Takes values that are already resolved, bypassing the providers, and passes them to the
   * constructor without null checks.
   */
  public static DeliveryToPosViewModel newInstance(Application app,
      UserPosInteractor userPosInteractor, Exchanger exchanger, Navigator nav, Analytics analytics,
      StoreConverter storeConverter, PosServicesDelegate posServicesDelegate) {
    return new DeliveryToPosViewModel(app, userPosInteractor, exchanger, nav, analytics, storeConverter, posServicesDelegate);
  }
}
