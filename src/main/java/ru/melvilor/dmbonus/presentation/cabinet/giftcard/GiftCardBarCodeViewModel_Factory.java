package ru.melvilor.dmbonus.presentation.cabinet.giftcard;

import android.app.Application;

import giftcard.GiftCardInteractor;

import navigation.Navigator;

import pw.a_2;

/**
 * Holds three sources and reads them only when get() is called.
 */
public final class GiftCardBarCodeViewModel_Factory implements a_2<GiftCardBarCodeViewModel> {
  private final a_2<Application> appProvider;

  private final a_2<Navigator> navProvider;

  private final a_2<GiftCardInteractor> giftCardInteractorProvider;

  public GiftCardBarCodeViewModel_Factory(a_2<Application> appProvider,
      a_2<Navigator> navProvider, a_2<GiftCardInteractor> giftCardInteractorProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.giftCardInteractorProvider = giftCardInteractorProvider;
  }

  @Override
  public GiftCardBarCodeViewModel get() {
    // Each call yields a new view model built from fresh reads of the sources.
    return newInstance(appProvider.get(), navProvider.get(), giftCardInteractorProvider.get());
  }

  public static GiftCardBarCodeViewModel_Factory create(a_2<Application> appProvider,
      a_2<Navigator> navProvider, a_2<GiftCardInteractor> giftCardInteractorProvider) {
    return new GiftCardBarCodeViewModel_Factory(appProvider, navProvider, giftCardInteractorProvider);
  }

  public static GiftCardBarCodeViewModel newInstance(Application app, Navigator nav,
      GiftCardInteractor giftCardInteractor) {
    return new GiftCardBarCodeViewModel(app, nav, giftCardInteractor);
  }
}
