package ru.melvilor.dmbonus.presentation.cabinet.giftcard;

import android.app.Application;

import ru.melvilor.dmbonus.mapper.giftcard.CabinetGiftCardListItemMapper;

import ru.melvilor.dmbonus.analytics.Analytics;

import basket.BasketRepository;

import exchanger.Exchanger;

import giftcard.GiftCardInteractor;

import navigation.Navigator;

import pw.a_2;

/**
 * Builds GiftAddCardViewModel instances from seven dependency sources kept as fields. No source is
 * read at construction time.
 */
public final class GiftAddCardViewModel_Factory implements a_2<GiftAddCardViewModel> {
  private final a_2<Application> appProvider;

  private final a_2<Navigator> navProvider;

  private final a_2<GiftCardInteractor> giftCardInteractorProvider;

  private final a_2<BasketRepository> basketRepositoryProvider;

  private final a_2<Exchanger> exchangerProvider;

  private final a_2<Analytics> analyticsProvider;

  /**
   * This holds a CabinetGiftCardListItemMapper, whatever the field name says, and it is passed as
   * the last constructor argument.
   */
  private final a_2<CabinetGiftCardListItemMapper> giftCardItemStateFormatterProvider;

  public GiftAddCardViewModel_Factory(a_2<Application> appProvider,
      a_2<Navigator> navProvider, a_2<GiftCardInteractor> giftCardInteractorProvider,
      a_2<BasketRepository> basketRepositoryProvider, a_2<Exchanger> exchangerProvider,
      a_2<Analytics> analyticsProvider,
      a_2<CabinetGiftCardListItemMapper> giftCardItemStateFormatterProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.giftCardInteractorProvider = giftCardInteractorProvider;
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.exchangerProvider = exchangerProvider;
    this.analyticsProvider = analyticsProvider;
    this.giftCardItemStateFormatterProvider = giftCardItemStateFormatterProvider;
  }

  @Override
  public GiftAddCardViewModel get() {
    // Each call reads every source again in the same order and returns a new view model. Nothing
    // is cached between calls.
    return newInstance(appProvider.get(), navProvider.get(), giftCardInteractorProvider.get(), basketRepositoryProvider.get(), exchangerProvider.get(), analyticsProvider.get(), giftCardItemStateFormatterProvider.get());
  }

  public static GiftAddCardViewModel_Factory create(a_2<Application> appProvider,
      a_2<Navigator> navProvider, a_2<GiftCardInteractor> giftCardInteractorProvider,
      a_2<BasketRepository> basketRepositoryProvider, a_2<Exchanger> exchangerProvider,
      a_2<Analytics> analyticsProvider,
      a_2<CabinetGiftCardListItemMapper> giftCardItemStateFormatterProvider) {
    return new GiftAddCardViewModel_Factory(appProvider, navProvider, giftCardInteractorProvider, basketRepositoryProvider, exchangerProvider, analyticsProvider, giftCardItemStateFormatterProvider);
  }

  /**
   * Builds the view model directly from ready values. The argument order must match the
   * GiftAddCardViewModel constructor exactly.
   */
  public static GiftAddCardViewModel newInstance(Application app, Navigator nav,
      GiftCardInteractor giftCardInteractor, BasketRepository basketRepository,
      Exchanger exchanger, Analytics analytics,
      CabinetGiftCardListItemMapper giftCardItemStateFormatter) {
    return new GiftAddCardViewModel(app, nav, giftCardInteractor, basketRepository, exchanger, analytics, giftCardItemStateFormatter);
  }
}
