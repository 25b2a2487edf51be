package ru.melvilor.dmbonus.presentation.deliverytopos;

import android.app.Application;

import pw.a_2;

import ru.melvilor.dmbonus.model.converter.store.StoreConverter;
import ru.melvilor.dmbonus.presentation.posattrsfilter.PosServicesDelegate;

import userpos.UserPosInteractor;

import exchanger.Exchanger;

import navigation.Navigator;

import ru.melvilor.dmbonus.analytics.Analytics;

/**
 * Builds a DeliveryToPosViewModel from seven a_2 sources. Each get() reads them all again and
 * always returns a new view model.
 */
public final class DeliveryToPosViewModel_Factory implements a_2<DeliveryToPosViewModel> {
  private final a_2<Application> appProvider;

  private final a_2<UserPosInteractor> userPosInteractorProvider;

  private final a_2<Exchanger> exchangerProvider;

  private final a_2<Navigator> navProvider;

  private final a_2<Analytics> analyticsProvider;

  private final a_2<StoreConverter> storeConverterProvider;

  private final a_2<PosServicesDelegate> posServicesDelegateProvider;

  /**
   * Only stores the references; no source is read until get().
   */
  public DeliveryToPosViewModel_Factory(a_2<Application> appProvider,
      a_2<UserPosInteractor> userPosInteractorProvider, a_2<Exchanger> exchangerProvider,
      a_2<Navigator> navProvider, a_2<Analytics> analyticsProvider,
      a_2<StoreConverter> storeConverterProvider,
      a_2<PosServicesDelegate> posServicesDelegateProvider) {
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
    // Keep this order aligned with newInstance. All seven types differ, so a swap fails to
    // compile.
    return newInstance(appProvider.get(), userPosInteractorProvider.get(), exchangerProvider.get(), navProvider.get(), analyticsProvider.get(), storeConverterProvider.get(), posServicesDelegateProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the same seven sources in the same order.
   */
  public static DeliveryToPosViewModel_Factory create(a_2<Application> appProvider,
      a_2<UserPosInteractor> userPosInteractorProvider, a_2<Exchanger> exchangerProvider,
      a_2<Navigator> navProvider, a_2<Analytics> analyticsProvider,
      a_2<StoreConverter> storeConverterProvider,
      a_2<PosServicesDelegate> posServicesDelegateProvider) {
    return new DeliveryToPosViewModel_Factory(appProvider, userPosInteractorProvider, exchangerProvider, navProvider, analyticsProvider, storeConverterProvider, posServicesDelegateProvider);
  }

  /**
   * Builds from values that are already resolved and bypasses the sources. It always creates a new
   * instance.
   */
  public static DeliveryToPosViewModel newInstance(Application app,
      UserPosInteractor userPosInteractor, Exchanger exchanger, Navigator nav, Analytics analytics,
      StoreConverter storeConverter, PosServicesDelegate posServicesDelegate) {
    return new DeliveryToPosViewModel(app, userPosInteractor, exchanger, nav, analytics, storeConverter, posServicesDelegate);
  }
}
