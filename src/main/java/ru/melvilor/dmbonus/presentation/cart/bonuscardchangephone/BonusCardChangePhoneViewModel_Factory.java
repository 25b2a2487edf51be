/*
 * Builds BonusCardChangePhoneViewModel instances from six dependency providers. The constructor or
 * the static create stores the providers. Each get call then calls every provider once, in
 * constructor order, and hands the values to newInstance, which invokes the view model
 * constructor. newInstance can also be called directly when the dependencies are already resolved.
 */
package ru.melvilor.dmbonus.presentation.cart.bonuscardchangephone;

import android.app.Application;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import javax.inject.Provider;

import ru.melvilor.dmbonus.domain.usersapi.bonuscard.BonusCardInteractor;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.model.formatter.cabinet.CabinetPhoneFormatter;
import ru.melvilor.dmbonus.presentation.SmsTimer;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class BonusCardChangePhoneViewModel_Factory implements Provider {
  // Providers are stored rather than their values, so every get call resolves the dependencies
  // again. The field order matches the view model's constructor parameters.
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<BonusCardInteractor> bonusCardInteractorProvider;

  private final Provider<SmsTimer> smsTimerProvider;

  private final Provider<CabinetPhoneFormatter> cabinetPhoneFormatterProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  public BonusCardChangePhoneViewModel_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<BonusCardInteractor> bonusCardInteractorProvider,
      Provider<SmsTimer> smsTimerProvider,
      Provider<CabinetPhoneFormatter> cabinetPhoneFormatterProvider,
      Provider<AppPreferences> dmPreferencesProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.bonusCardInteractorProvider = bonusCardInteractorProvider;
    this.smsTimerProvider = smsTimerProvider;
    this.cabinetPhoneFormatterProvider = cabinetPhoneFormatterProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
  }

  // Each call returns a new view model object, because newInstance uses new. An exception thrown
  // by any provider propagates, and no view model is created.
  @Override
  public BonusCardChangePhoneViewModel get() {
    return newInstance(appProvider.get(), navProvider.get(), bonusCardInteractorProvider.get(), smsTimerProvider.get(), cabinetPhoneFormatterProvider.get(), dmPreferencesProvider.get());
  }

  public static BonusCardChangePhoneViewModel_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<BonusCardInteractor> bonusCardInteractorProvider,
      Provider<SmsTimer> smsTimerProvider,
      Provider<CabinetPhoneFormatter> cabinetPhoneFormatterProvider,
      Provider<AppPreferences> dmPreferencesProvider) {
    return new BonusCardChangePhoneViewModel_Factory(appProvider, navProvider, bonusCardInteractorProvider, smsTimerProvider, cabinetPhoneFormatterProvider, dmPreferencesProvider);
  }

  // Builds the view model from already-resolved values, in the same six-argument order that get
  // uses. Nothing is null-checked here.
  public static BonusCardChangePhoneViewModel newInstance(Application app, Navigator nav,
      BonusCardInteractor bonusCardInteractor, SmsTimer smsTimer,
      CabinetPhoneFormatter cabinetPhoneFormatter, AppPreferences dmPreferences) {
    return new BonusCardChangePhoneViewModel(app, nav, bonusCardInteractor, smsTimer, cabinetPhoneFormatter, dmPreferences);
  }
}
