/*
 * Builds ChangePaymentCardViewModel instances from five injected providers: the bank-card mapper,
 * the bank-cards interactor, the payment-variant interactor, the navigator and the exchanger. The
 * constructor or create() stores the providers once. Each get() reads all five in that order and
 * forwards the values to newInstance, which passes them to the view-model constructor in the same
 * order.
 */
package ru.melvilor.dmbonus.presentation.cart.paymentcard;

import javax.inject.Provider;

import interactor.PaymentVariantInteractor;

import bankcard.BankCardsInteractor;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import ru.melvilor.dmbonus.mapper.bankcard.change.ChangeBankCardMapper;

public final class ChangePaymentCardViewModel_Factory implements Provider {
  private final Provider<ChangeBankCardMapper> mapperProvider;

  private final Provider<BankCardsInteractor> bankCardsInteractorProvider;

  private final Provider<PaymentVariantInteractor> paymentVariantInteractorProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<Exchanger> exchangerProvider;

  public ChangePaymentCardViewModel_Factory(Provider<ChangeBankCardMapper> mapperProvider,
      Provider<BankCardsInteractor> bankCardsInteractorProvider,
      Provider<PaymentVariantInteractor> paymentVariantInteractorProvider,
      Provider<Navigator> navProvider, Provider<Exchanger> exchangerProvider) {
    this.mapperProvider = mapperProvider;
    this.bankCardsInteractorProvider = bankCardsInteractorProvider;
    this.paymentVariantInteractorProvider = paymentVariantInteractorProvider;
    this.navProvider = navProvider;
    this.exchangerProvider = exchangerProvider;
  }

  @Override
  public ChangePaymentCardViewModel get() {
    // Provider values are read left to right, mapper first and exchanger last. If one provider
    // throws, the providers after it are never read and no view model is created.
    return newInstance(mapperProvider.get(), bankCardsInteractorProvider.get(), paymentVariantInteractorProvider.get(), navProvider.get(), exchangerProvider.get());
  }

  public static ChangePaymentCardViewModel_Factory create(
      Provider<ChangeBankCardMapper> mapperProvider,
      Provider<BankCardsInteractor> bankCardsInteractorProvider,
      Provider<PaymentVariantInteractor> paymentVariantInteractorProvider,
      Provider<Navigator> navProvider, Provider<Exchanger> exchangerProvider) {
    return new ChangePaymentCardViewModel_Factory(mapperProvider, bankCardsInteractorProvider, paymentVariantInteractorProvider, navProvider, exchangerProvider);
  }

  /**
   * Takes ready values instead of providers, so a caller can build the view model directly, for
   * example with substitute dependencies, without going through get().
   */
  public static ChangePaymentCardViewModel newInstance(ChangeBankCardMapper mapper,
      BankCardsInteractor bankCardsInteractor, PaymentVariantInteractor paymentVariantInteractor,
      Navigator nav, Exchanger exchanger) {
    return new ChangePaymentCardViewModel(mapper, bankCardsInteractor, paymentVariantInteractor, nav, exchanger);
  }
}
