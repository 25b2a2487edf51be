/*
 * Builds GiftCardViewModel objects from six javax.inject.Provider dependencies kept in final
 * fields, and refers to the ViewModel by its fully qualified name throughout. The constructor and
 * create() only store the providers. get() resolves each one per call, in parameter order, and
 * newInstance forwards the results to the GiftCardViewModel constructor. Each get() thus returns a
 * new ViewModel, whose dependencies are shared or fresh as the supplied providers decide.
 */
package ru.melvilor.dmbonus.presentation.cabinet.giftcard;

import android.app.Application;

import ru.melvilor.dmbonus.mapper.giftcard.CabinetGiftCardListItemMapper;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import giftcard.GiftCardInteractor;

import logout.LogoutInteractor;

import ru.melvilor.dmbonus.nav.Navigator;

import javax.inject.Provider;

public final class GiftCardViewModel_Factory implements Provider<ru.melvilor.dmbonus.presentation.cabinet.giftcard.GiftCardViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<GiftCardInteractor> giftCardInteractorProvider;

  private final Provider<LogoutInteractor> logoutInteractorProvider;

  /**
   * Supplies a CabinetGiftCardListItemMapper under the name giftCardItemStateFormatterProvider. It
   * is passed fifth, between the LogoutInteractor and the Exchanger.
   */
  private final Provider<CabinetGiftCardListItemMapper> giftCardItemStateFormatterProvider;

  private final Provider<Exchanger> exchangerProvider;

  public GiftCardViewModel_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider,
      Provider<GiftCardInteractor> giftCardInteractorProvider,
      Provider<LogoutInteractor> logoutInteractorProvider,
      Provider<CabinetGiftCardListItemMapper> giftCardItemStateFormatterProvider,
      Provider<Exchanger> exchangerProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.giftCardInteractorProvider = giftCardInteractorProvider;
    this.logoutInteractorProvider = logoutInteractorProvider;
    this.giftCardItemStateFormatterProvider = giftCardItemStateFormatterProvider;
    this.exchangerProvider = exchangerProvider;
  }

  @Override
  public ru.melvilor.dmbonus.presentation.cabinet.giftcard.GiftCardViewModel get() {
    // All six providers are called on every request, so a provider failure stops creation before
    // the ViewModel constructor runs.
    return newInstance(appProvider.get(), navProvider.get(), giftCardInteractorProvider.get(), logoutInteractorProvider.get(), giftCardItemStateFormatterProvider.get(), exchangerProvider.get());
  }

  public static GiftCardViewModel_Factory create(
      Provider<Application> appProvider,
      Provider<Navigator> navProvider,
      Provider<GiftCardInteractor> giftCardInteractorProvider,
      Provider<LogoutInteractor> logoutInteractorProvider,
      Provider<CabinetGiftCardListItemMapper> giftCardItemStateFormatterProvider,
      Provider<Exchanger> exchangerProvider) {
    return new GiftCardViewModel_Factory(appProvider, navProvider, giftCardInteractorProvider, logoutInteractorProvider, giftCardItemStateFormatterProvider, exchangerProvider);
  }

  /**
   * Gives callers that already hold the six objects a direct way to build the ViewModel. It skips
   * the providers and keeps the same argument order as get().
   */
  public static ru.melvilor.dmbonus.presentation.cabinet.giftcard.GiftCardViewModel newInstance(
      Application app, Navigator nav,
      GiftCardInteractor giftCardInteractor, LogoutInteractor logoutInteractor,
      CabinetGiftCardListItemMapper giftCardItemStateFormatter,
      Exchanger exchanger) {
    return new ru.melvilor.dmbonus.presentation.cabinet.giftcard.GiftCardViewModel(app, nav, giftCardInteractor, logoutInteractor, giftCardItemStateFormatter, exchanger);
  }
}
