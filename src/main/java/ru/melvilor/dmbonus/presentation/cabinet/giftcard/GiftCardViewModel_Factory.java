package ru.melvilor.dmbonus.presentation.cabinet.giftcard;

import android.app.Application;

import ru.melvilor.dmbonus.mapper.giftcard.CabinetGiftCardListItemMapper;

import exchanger.Exchanger;

import giftcard.GiftCardInteractor;

import logout.LogoutInteractor;

import navigation.Navigator;

import pw.a_2;

/**
 * Builds the view model from six sources and reads none of them until get() is called.
 */
public final class GiftCardViewModel_Factory implements a_2<ru.melvilor.dmbonus.presentation.cabinet.giftcard.GiftCardViewModel> {
  private final a_2<Application> appProvider;

  private final a_2<Navigator> navProvider;

  private final a_2<GiftCardInteractor> giftCardInteractorProvider;

  private final a_2<LogoutInteractor> logoutInteractorProvider;

  /**
   * This holds a CabinetGiftCardListItemMapper, despite the field name, and it is passed fifth.
   */
  private final a_2<CabinetGiftCardListItemMapper> giftCardItemStateFormatterProvider;

  private final a_2<Exchanger> exchangerProvider;

  public GiftCardViewModel_Factory(a_2<Application> appProvider,
      a_2<Navigator> navProvider,
      a_2<GiftCardInteractor> giftCardInteractorProvider,
      a_2<LogoutInteractor> logoutInteractorProvider,
      a_2<CabinetGiftCardListItemMapper> giftCardItemStateFormatterProvider,
      a_2<Exchanger> exchangerProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.giftCardInteractorProvider = giftCardInteractorProvider;
    this.logoutInteractorProvider = logoutInteractorProvider;
    this.giftCardItemStateFormatterProvider = giftCardItemStateFormatterProvider;
    this.exchangerProvider = exchangerProvider;
  }

  @Override
  public ru.melvilor.dmbonus.presentation.cabinet.giftcard.GiftCardViewModel get() {
    // Every call fetches all six values in constructor order and returns a new view model with no
    // caching.
    return newInstance(appProvider.get(), navProvider.get(), giftCardInteractorProvider.get(), logoutInteractorProvider.get(), giftCardItemStateFormatterProvider.get(), exchangerProvider.get());
  }

  public static GiftCardViewModel_Factory create(
      a_2<Application> appProvider,
      a_2<Navigator> navProvider,
      a_2<GiftCardInteractor> giftCardInteractorProvider,
      a_2<LogoutInteractor> logoutInteractorProvider,
      a_2<CabinetGiftCardListItemMapper> giftCardItemStateFormatterProvider,
      a_2<Exchanger> exchangerProvider) {
    return new GiftCardViewModel_Factory(appProvider, navProvider, giftCardInteractorProvider, logoutInteractorProvider, giftCardItemStateFormatterProvider, exchangerProvider);
  }

  /**
   * Builds the view model directly from values. The argument order must match the
   * GiftCardViewModel constructor.
   */
  public static ru.melvilor.dmbonus.presentation.cabinet.giftcard.GiftCardViewModel newInstance(
      Application app, Navigator nav,
      GiftCardInteractor giftCardInteractor, LogoutInteractor logoutInteractor,
      CabinetGiftCardListItemMapper giftCardItemStateFormatter,
      Exchanger exchanger) {
    return new ru.melvilor.dmbonus.presentation.cabinet.giftcard.GiftCardViewModel(app, nav, giftCardInteractor, logoutInteractor, giftCardItemStateFormatter, exchanger);
  }
}
