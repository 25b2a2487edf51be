/*
 * Builds GiftAddCardViewModel objects from seven javax.inject.Provider dependencies held in final
 * fields. Constructing the factory, directly or through create(), only stores the providers. get()
 * resolves each provider once per call, in the order newInstance declares its parameters, and
 * newInstance passes the results straight to the GiftAddCardViewModel constructor. Every get()
 * therefore produces a new ViewModel, and the providers' own scoping decides whether its
 * dependencies are shared.
 */
package ru.melvilor.dmbonus.presentation.cabinet.giftcard;

import android.app.Application;

import ru.melvilor.dmbonus.mapper.giftcard.CabinetGiftCardListItemMapper;

import ru.melvilor.dmbonus.analytics.Analytics;

import basket.BasketRepository;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import giftcard.GiftCardInteractor;

import ru.melvilor.dmbonus.nav.Navigator;

import javax.inject.Provider;

public final class GiftAddCardViewModel_Factory implements Provider<GiftAddCardViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<GiftCardInteractor> giftCardInteractorProvider;

  private final Provider<BasketRepository> basketRepositoryProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Holds a CabinetGiftCardListItemMapper provider under the name
   * giftCardItemStateFormatterProvider. Its value reaches the ViewModel as the last constructor
   * argument.
   */
  private final Provider<CabinetGiftCardListItemMapper> giftCardItemStateFormatterProvider;

  public GiftAddCardViewModel_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<GiftCardInteractor> giftCardInteractorProvider,
      Provider<BasketRepository> basketRepositoryProvider, Provider<Exchanger> exchangerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<CabinetGiftCardListItemMapper> giftCardItemStateFormatterProvider) {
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
    // Each provider is invoked on every call, so an exception from any of them stops creation
    // before the ViewModel constructor is reached.
    return newInstance(appProvider.get(), navProvider.get(), giftCardInteractorProvider.get(), basketRepositoryProvider.get(), exchangerProvider.get(), analyticsProvider.get(), giftCardItemStateFormatterProvider.get());
  }

  public static GiftAddCardViewModel_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<GiftCardInteractor> giftCardInteractorProvider,
      Provider<BasketRepository> basketRepositoryProvider, Provider<Exchanger> exchangerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<CabinetGiftCardListItemMapper> giftCardItemStateFormatterProvider) {
    return new GiftAddCardViewModel_Factory(appProvider, navProvider, giftCardInteractorProvider, basketRepositoryProvider, exchangerProvider, analyticsProvider, giftCardItemStateFormatterProvider);
  }

  /**
   * Lets code that already holds the seven objects create the ViewModel without providers;
   * arguments are forwarded unchanged and in the same order as in get().
   */
  public static GiftAddCardViewModel newInstance(Application app, Navigator nav,
      GiftCardInteractor giftCardInteractor, BasketRepository basketRepository,
      Exchanger exchanger, Analytics analytics,
      CabinetGiftCardListItemMapper giftCardItemStateFormatter) {
    return new GiftAddCardViewModel(app, nav, giftCardInteractor, basketRepository, exchanger, analytics, giftCardItemStateFormatter);
  }
}
