package ru.melvilor.dmbonus.presentation.cart.paymentcard;

import pw.a_2;

import interactor.PaymentVariantInteractor;

import bankcard.BankCardsInteractor;

import navigation.Navigator;

import exchanger.Exchanger;

import ru.melvilor.dmbonus.mapper.bankcard.change.ChangeBankCardMapper;

/**
 * Builds a new ChangePaymentCardViewModel from five providers on each get(). No instance is kept
 * between calls.
 */
public final class ChangePaymentCardViewModel_Factory implements a_2 {
  private final a_2<ChangeBankCardMapper> mapperProvider;

  private final a_2<BankCardsInteractor> bankCardsInteractorProvider;

  private final a_2<PaymentVariantInteractor> paymentVariantInteractorProvider;

  private final a_2<Navigator> navProvider;

  private final a_2<Exchanger> exchangerProvider;

  public ChangePaymentCardViewModel_Factory(a_2<ChangeBankCardMapper> mapperProvider,
      a_2<BankCardsInteractor> bankCardsInteractorProvider,
      a_2<PaymentVariantInteractor> paymentVariantInteractorProvider,
      a_2<Navigator> navProvider, a_2<Exchanger> exchangerProvider) {
    this.mapperProvider = mapperProvider;
    this.bankCardsInteractorProvider = bankCardsInteractorProvider;
    this.paymentVariantInteractorProvider = paymentVariantInteractorProvider;
    this.navProvider = navProvider;
    this.exchangerProvider = exchangerProvider;
  }

  @Override
  public ChangePaymentCardViewModel get() {
    // Providers are read left to right, once each, in newInstance's order: mapper, bank cards,
    // payment variants, nav, exchanger. All five types differ, so a swapped argument fails to
    // compile rather than miswiring.
    return newInstance(mapperProvider.get(), bankCardsInteractorProvider.get(), paymentVariantInteractorProvider.get(), navProvider.get(), exchangerProvider.get());
  }

  public static ChangePaymentCardViewModel_Factory create(
      a_2<ChangeBankCardMapper> mapperProvider,
      a_2<BankCardsInteractor> bankCardsInteractorProvider,
      a_2<PaymentVariantInteractor> paymentVariantInteractorProvider,
      a_2<Navigator> navProvider, a_2<Exchanger> exchangerProvider) {
    return new ChangePaymentCardViewModel_Factory(mapperProvider, bankCardsInteractorProvider, paymentVariantInteractorProvider, navProvider, exchangerProvider);
  }

  /**
   * Direct construction for callers that already hold all five dependencies. No null checks are
   * made here.
   */
  public static ChangePaymentCardViewModel newInstance(ChangeBankCardMapper mapper,
      BankCardsInteractor bankCardsInteractor, PaymentVariantInteractor paymentVariantInteractor,
      Navigator nav, Exchanger exchanger) {
    return new ChangePaymentCardViewModel(mapper, bankCardsInteractor, paymentVariantInteractor, nav, exchanger);
  }
}
