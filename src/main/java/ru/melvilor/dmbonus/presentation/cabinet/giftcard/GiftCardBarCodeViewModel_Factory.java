/*
 * Builds GiftCardBarCodeViewModel objects from three javax.inject.Provider dependencies: the
 * Application, a Navigator and a GiftCardInteractor. The providers are only stored at
 * construction. Each get() resolves all three and hands them to newInstance, which calls the
 * ViewModel constructor, so every call returns a new instance.
 */
package ru.melvilor.dmbonus.presentation.cabinet.giftcard;

import android.app.Application;

import giftcard.GiftCardInteractor;

import ru.melvilor.dmbonus.nav.Navigator;

import javax.inject.Provider;

public final class GiftCardBarCodeViewModel_Factory implements Provider<GiftCardBarCodeViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<GiftCardInteractor> giftCardInteractorProvider;

  public GiftCardBarCodeViewModel_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<GiftCardInteractor> giftCardInteractorProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.giftCardInteractorProvider = giftCardInteractorProvider;
  }

  @Override
  public GiftCardBarCodeViewModel get() {
    return newInstance(appProvider.get(), navProvider.get(), giftCardInteractorProvider.get());
  }

  public static GiftCardBarCodeViewModel_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<GiftCardInteractor> giftCardInteractorProvider) {
    return new GiftCardBarCodeViewModel_Factory(appProvider, navProvider, giftCardInteractorProvider);
  }

  /**
   * Creates the ViewModel from values already in hand and bypasses the providers. create(), by
   * contrast, returns a new factory on each call.
   */
  public static GiftCardBarCodeViewModel newInstance(Application app, Navigator nav,
      GiftCardInteractor giftCardInteractor) {
    return new GiftCardBarCodeViewModel(app, nav, giftCardInteractor);
  }
}
