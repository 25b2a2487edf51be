package ru.melvilor.dmbonus.presentation.cart.bonuscardchangephone;

import android.app.Application;

import preferences.DmPreferences;

import pw.a_2;

import bonuscard.BonusCardInteractor;

import navigation.Navigator;

import ru.melvilor.dmbonus.model.formatter.cabinet.CabinetPhoneFormatter;
import ru.melvilor.dmbonus.presentation.SmsTimer;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class BonusCardChangePhoneViewModel_Factory implements a_2 {
  private final a_2<Application> appProvider;

  private final a_2<Navigator> navProvider;

  private final a_2<BonusCardInteractor> bonusCardInteractorProvider;

  private final a_2<SmsTimer> smsTimerProvider;

  private final a_2<CabinetPhoneFormatter> cabinetPhoneFormatterProvider;

  private final a_2<DmPreferences> dmPreferencesProvider;

  // Parameter order here, in create() and in newInstance() must match, since values are passed
  // positionally to the view model constructor.
  public BonusCardChangePhoneViewModel_Factory(a_2<Application> appProvider,
      a_2<Navigator> navProvider, a_2<BonusCardInteractor> bonusCardInteractorProvider,
      a_2<SmsTimer> smsTimerProvider,
      a_2<CabinetPhoneFormatter> cabinetPhoneFormatterProvider,
      a_2<DmPreferences> dmPreferencesProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.bonusCardInteractorProvider = bonusCardInteractorProvider;
    this.smsTimerProvider = smsTimerProvider;
    this.cabinetPhoneFormatterProvider = cabinetPhoneFormatterProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
  }

  @Override
  public BonusCardChangePhoneViewModel get() {
    // Each call reads all six providers and builds a new view model. Any reuse of dependencies
    // depends on the providers.
    return newInstance(appProvider.get(), navProvider.get(), bonusCardInteractorProvider.get(), smsTimerProvider.get(), cabinetPhoneFormatterProvider.get(), dmPreferencesProvider.get());
  }

  // This static counterpart of the constructor does not check for null. A null provider fails only
  // when get() runs.
  public static BonusCardChangePhoneViewModel_Factory create(a_2<Application> appProvider,
      a_2<Navigator> navProvider, a_2<BonusCardInteractor> bonusCardInteractorProvider,
      a_2<SmsTimer> smsTimerProvider,
      a_2<CabinetPhoneFormatter> cabinetPhoneFormatterProvider,
      a_2<DmPreferences> dmPreferencesProvider) {
    return new BonusCardChangePhoneViewModel_Factory(appProvider, navProvider, bonusCardInteractorProvider, smsTimerProvider, cabinetPhoneFormatterProvider, dmPreferencesProvider);
  }

  // Builds the view model from ready instances, forwarding them unchanged and in order.
  public static BonusCardChangePhoneViewModel newInstance(Application app, Navigator nav,
      BonusCardInteractor bonusCardInteractor, SmsTimer smsTimer,
      CabinetPhoneFormatter cabinetPhoneFormatter, DmPreferences dmPreferences) {
    return new BonusCardChangePhoneViewModel(app, nav, bonusCardInteractor, smsTimer, cabinetPhoneFormatter, dmPreferences);
  }
}
