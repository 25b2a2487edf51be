/*
 * Builds BasketConfirmationViewModel instances from twenty-three javax.inject.Provider
 * dependencies. Their types span basket, checkout and payment, bonus-card, loyalty, family,
 * analytics and formatting objects. The constructor, or the equivalent static create method,
 * stores the providers once without calling them. Each get call then asks every provider for a
 * value in declaration order and forwards the results positionally to newInstance, which calls the
 * view model's constructor. Nothing is cached, so each get produces a distinct view model.
 * newInstance can also be called directly with ready-made objects when no providers are at hand.
 */
package ru.melvilor.dmbonus.presentation.cart.basketconfirmation;

import android.app.Application;

import device.DeviceIdRepository;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import family.FamilyRepository;

import auth.AuthStateInteractor;

import googlepay.GooglePayInteractor;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import loyalty.LoyaltyInteractor;

import ru.melvilor.dmbonus.nav.Navigator;

import basket.BasketRepository;

import javax.inject.Provider;

import checkout.BasketVariantsInteractor;
import checkout.PaymentInteractor;

import samsungpay.SamsungPayInteractor;

import bonuscard.BonusCardInteractor;
import bonuscard.SavedBonusCardInteractor;

import ru.melvilor.dmbonus.analytics.Analytics;

import ru.melvilor.dmbonus.mapper.basket.BasketConfirmationMapper;
import ru.melvilor.dmbonus.mapper.basket.BasketMapper;
import ru.melvilor.dmbonus.mapper.giftcard.CabinetGiftCardListItemMapper;
import ru.melvilor.dmbonus.model.formatter.checkout.CheckoutPriceFormatter;
import ru.melvilor.dmbonus.presentation.SmsTimer;
import ru.melvilor.dmbonus.presentation.cart.basketconfirmation.products.CheckoutProductsDelegate;
import ru.melvilor.dmbonus.ui.baskettotal.BasketTotalItemStateMapper;

public final class BasketConfirmationViewModel_Factory implements Provider<BasketConfirmationViewModel> {
  /**
   * The provider fields are final and appear in the same order as the constructor, create and
   * newInstance parameters. All four lists must stay aligned, because every hand-off between them
   * is positional.
   */
  private final Provider<BasketRepository> basketRepositoryProvider;

  private final Provider<BasketVariantsInteractor> basketVariantsInteractorProvider;

  private final Provider<BasketMapper> basketMapperProvider;

  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<AuthStateInteractor> authStateInteractorProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<SmsTimer> smsTimerProvider;

  private final Provider<CheckoutPriceFormatter> checkoutPriceFormatterProvider;

  private final Provider<PaymentInteractor> paymentInteractorProvider;

  private final Provider<BasketTotalItemStateMapper> basketTotalItemStateMapperProvider;

  private final Provider<GooglePayInteractor> googlePayInteractorProvider;

  private final Provider<SamsungPayInteractor> samsungPayInteractorProvider;

  /**
   * This provider supplies the Analytics object. In newInstance the matching parameter is named
   * analyticsProvider, but it receives the Analytics value itself, not a Provider.
   */
  private final Provider<Analytics> analyticsProvider;

  private final Provider<BonusCardInteractor> bonusCardInteractorProvider;

  private final Provider<CheckoutProductsDelegate> checkoutProductsDelegateProvider;

  private final Provider<DeviceIdRepository> deviceIdRepositoryProvider;

  private final Provider<LoyaltyInteractor> loyaltyInteractorProvider;

  private final Provider<SavedBonusCardInteractor> savedBonusCardInteractorProvider;

  private final Provider<BasketConfirmationMapper> basketConfirmationMapperProvider;

  private final Provider<FamilyRepository> familyRepositoryProvider;

  /**
   * Despite its name, this provider yields a CabinetGiftCardListItemMapper, which newInstance
   * receives as its last argument under the same name.
   */
  private final Provider<CabinetGiftCardListItemMapper> giftCardItemStateFormatterProvider;

  /**
   * The declared parameter types are all different Provider types. Java generics are invariant, so
   * Provider<A> and Provider<B> are never assignable to each other for distinct A and B, and
   * passing two providers in swapped positions here or in create fails to compile.
   */
  public BasketConfirmationViewModel_Factory(
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<BasketVariantsInteractor> basketVariantsInteractorProvider,
      Provider<BasketMapper> basketMapperProvider, Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<AuthStateInteractor> authStateInteractorProvider,
      Provider<Exchanger> exchangerProvider, Provider<AppPreferences> dmPreferencesProvider,
      Provider<SmsTimer> smsTimerProvider,
      Provider<CheckoutPriceFormatter> checkoutPriceFormatterProvider,
      Provider<PaymentInteractor> paymentInteractorProvider,
      Provider<BasketTotalItemStateMapper> basketTotalItemStateMapperProvider,
      Provider<GooglePayInteractor> googlePayInteractorProvider,
      Provider<SamsungPayInteractor> samsungPayInteractorProvider, Provider<Analytics> analyticsProvider,
      Provider<BonusCardInteractor> bonusCardInteractorProvider,
      Provider<CheckoutProductsDelegate> checkoutProductsDelegateProvider,
      Provider<DeviceIdRepository> deviceIdRepositoryProvider,
      Provider<LoyaltyInteractor> loyaltyInteractorProvider,
      Provider<SavedBonusCardInteractor> savedBonusCardInteractorProvider,
      Provider<BasketConfirmationMapper> basketConfirmationMapperProvider,
      Provider<FamilyRepository> familyRepositoryProvider,
      Provider<CabinetGiftCardListItemMapper> giftCardItemStateFormatterProvider) {
    // Stores each provider without invoking it, so constructing the factory resolves no dependency
    // and cannot fail on one.
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.basketVariantsInteractorProvider = basketVariantsInteractorProvider;
    this.basketMapperProvider = basketMapperProvider;
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.authStateInteractorProvider = authStateInteractorProvider;
    this.exchangerProvider = exchangerProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.smsTimerProvider = smsTimerProvider;
    this.checkoutPriceFormatterProvider = checkoutPriceFormatterProvider;
    this.paymentInteractorProvider = paymentInteractorProvider;
    this.basketTotalItemStateMapperProvider = basketTotalItemStateMapperProvider;
    this.googlePayInteractorProvider = googlePayInteractorProvider;
    this.samsungPayInteractorProvider = samsungPayInteractorProvider;
    this.analyticsProvider = analyticsProvider;
    this.bonusCardInteractorProvider = bonusCardInteractorProvider;
    this.checkoutProductsDelegateProvider = checkoutProductsDelegateProvider;
    this.deviceIdRepositoryProvider = deviceIdRepositoryProvider;
    this.loyaltyInteractorProvider = loyaltyInteractorProvider;
    this.savedBonusCardInteractorProvider = savedBonusCardInteractorProvider;
    this.basketConfirmationMapperProvider = basketConfirmationMapperProvider;
    this.familyRepositoryProvider = familyRepositoryProvider;
    this.giftCardItemStateFormatterProvider = giftCardItemStateFormatterProvider;
  }

  @Override
  public BasketConfirmationViewModel get() {
    // Arguments are evaluated left to right, so basketRepositoryProvider is queried first and
    // giftCardItemStateFormatterProvider last. For example, if the eleventh provider,
    // paymentInteractorProvider, throws, the remaining twelve are never queried and no view model
    // is created. Whether two view models share a dependency object depends only on what the
    // corresponding provider returns.
    return newInstance(basketRepositoryProvider.get(), basketVariantsInteractorProvider.get(), basketMapperProvider.get(), appProvider.get(), navProvider.get(), authStateInteractorProvider.get(), exchangerProvider.get(), dmPreferencesProvider.get(), smsTimerProvider.get(), checkoutPriceFormatterProvider.get(), paymentInteractorProvider.get(), basketTotalItemStateMapperProvider.get(), googlePayInteractorProvider.get(), samsungPayInteractorProvider.get(), analyticsProvider.get(), bonusCardInteractorProvider.get(), checkoutProductsDelegateProvider.get(), deviceIdRepositoryProvider.get(), loyaltyInteractorProvider.get(), savedBonusCardInteractorProvider.get(), basketConfirmationMapperProvider.get(), familyRepositoryProvider.get(), giftCardItemStateFormatterProvider.get());
  }

  /**
   * Static counterpart of the constructor. It takes the same twenty-three providers in the same
   * order, returns a new factory on every call and adds no checks of its own.
   */
  public static BasketConfirmationViewModel_Factory create(
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<BasketVariantsInteractor> basketVariantsInteractorProvider,
      Provider<BasketMapper> basketMapperProvider, Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<AuthStateInteractor> authStateInteractorProvider,
      Provider<Exchanger> exchangerProvider, Provider<AppPreferences> dmPreferencesProvider,
      Provider<SmsTimer> smsTimerProvider,
      Provider<CheckoutPriceFormatter> checkoutPriceFormatterProvider,
      Provider<PaymentInteractor> paymentInteractorProvider,
      Provider<BasketTotalItemStateMapper> basketTotalItemStateMapperProvider,
      Provider<GooglePayInteractor> googlePayInteractorProvider,
      Provider<SamsungPayInteractor> samsungPayInteractorProvider, Provider<Analytics> analyticsProvider,
      Provider<BonusCardInteractor> bonusCardInteractorProvider,
      Provider<CheckoutProductsDelegate> checkoutProductsDelegateProvider,
      Provider<DeviceIdRepository> deviceIdRepositoryProvider,
      Provider<LoyaltyInteractor> loyaltyInteractorProvider,
      Provider<SavedBonusCardInteractor> savedBonusCardInteractorProvider,
      Provider<BasketConfirmationMapper> basketConfirmationMapperProvider,
      Provider<FamilyRepository> familyRepositoryProvider,
      Provider<CabinetGiftCardListItemMapper> giftCardItemStateFormatterProvider) {
    return new BasketConfirmationViewModel_Factory(basketRepositoryProvider, basketVariantsInteractorProvider, basketMapperProvider, appProvider, navProvider, authStateInteractorProvider, exchangerProvider, dmPreferencesProvider, smsTimerProvider, checkoutPriceFormatterProvider, paymentInteractorProvider, basketTotalItemStateMapperProvider, googlePayInteractorProvider, samsungPayInteractorProvider, analyticsProvider, bonusCardInteractorProvider, checkoutProductsDelegateProvider, deviceIdRepositoryProvider, loyaltyInteractorProvider, savedBonusCardInteractorProvider, basketConfirmationMapperProvider, familyRepositoryProvider, giftCardItemStateFormatterProvider);
  }

  /**
   * Takes plain objects rather than providers and passes them positionally to the view model
   * constructor, so this parameter order must stay in step with that constructor. Unlike Provider
   * parameters, two plain values can be swapped without a compile error if one value's type is
   * assignable to the other's.
   */
  public static BasketConfirmationViewModel newInstance(BasketRepository basketRepository,
      BasketVariantsInteractor basketVariantsInteractor, BasketMapper basketMapper,
      Application app, Navigator nav, AuthStateInteractor authStateInteractor,
      Exchanger exchanger, AppPreferences dmPreferences, SmsTimer smsTimer,
      CheckoutPriceFormatter checkoutPriceFormatter, PaymentInteractor paymentInteractor,
      BasketTotalItemStateMapper basketTotalItemStateMapper,
      GooglePayInteractor googlePayInteractor, SamsungPayInteractor samsungPayInteractor,
      Analytics analyticsProvider, BonusCardInteractor bonusCardInteractor,
      CheckoutProductsDelegate checkoutProductsDelegate, DeviceIdRepository deviceIdRepository,
      LoyaltyInteractor loyaltyInteractor, SavedBonusCardInteractor savedBonusCardInteractor,
      BasketConfirmationMapper basketConfirmationMapper, FamilyRepository familyRepository,
      CabinetGiftCardListItemMapper giftCardItemStateFormatterProvider) {
    // The view model receives the same objects that get obtained. This method neither copies nor
    // checks them, so a null from any provider reaches the constructor unchanged.
    return new BasketConfirmationViewModel(basketRepository, basketVariantsInteractor, basketMapper, app, nav, authStateInteractor, exchanger, dmPreferences, smsTimer, checkoutPriceFormatter, paymentInteractor, basketTotalItemStateMapper, googlePayInteractor, samsungPayInteractor, analyticsProvider, bonusCardInteractor, checkoutProductsDelegate, deviceIdRepository, loyaltyInteractor, savedBonusCardInteractor, basketConfirmationMapper, familyRepository, giftCardItemStateFormatterProvider);
  }
}
