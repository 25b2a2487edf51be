package ru.melvilor.dmbonus.presentation.cabinet.auth.sms;

import android.app.Application;

import account.ChangePhoneInteractor;
import account.LoginInteractor;

import navigation.Navigator;

import preferences.DmPreferences;

import pw.a_2;

import ru.melvilor.dmbonus.model.formatter.cabinet.CabinetPhoneFormatter;
import ru.melvilor.dmbonus.presentation.SmsTimer;
import ru.melvilor.dmbonus.presentation.cabinet.auth.AuthNavigation;

/**
 * Builds CabinetSmsCodeViewModel from eight stored sources, one per constructor parameter. The
 * argument order in get and newInstance must match the ViewModel constructor exactly, since it is
 * positional.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CabinetSmsCodeViewModel_Factory implements a_2 {
  private final a_2<Application> appProvider;

  private final a_2<Navigator> navProvider;

  private final a_2<LoginInteractor> loginInteractorProvider;

  private final a_2<ChangePhoneInteractor> changePhoneInteractorProvider;

  private final a_2<CabinetPhoneFormatter> cabinetPhoneFormatterProvider;

  private final a_2<SmsTimer> smsTimerProvider;

  private final a_2<AuthNavigation> authNavigationProvider;

  private final a_2<DmPreferences> dmPreferencesProvider;

  // Only stores the sources. Nothing is fetched here, so building the factory triggers no
  // dependency creation.
  public CabinetSmsCodeViewModel_Factory(a_2<Application> appProvider,
      a_2<Navigator> navProvider, a_2<LoginInteractor> loginInteractorProvider,
      a_2<ChangePhoneInteractor> changePhoneInteractorProvider,
      a_2<CabinetPhoneFormatter> cabinetPhoneFormatterProvider,
      a_2<SmsTimer> smsTimerProvider, a_2<AuthNavigation> authNavigationProvider,
      a_2<DmPreferences> dmPreferencesProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.loginInteractorProvider = loginInteractorProvider;
    this.changePhoneInteractorProvider = changePhoneInteractorProvider;
    this.cabinetPhoneFormatterProvider = cabinetPhoneFormatterProvider;
    this.smsTimerProvider = smsTimerProvider;
    this.authNavigationProvider = authNavigationProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
  }

  // Calls get() on every source each time, so each call builds a new ViewModel. An exception from
  // any source propagates and no ViewModel is built.
  @Override
  public CabinetSmsCodeViewModel get() {
    return newInstance(appProvider.get(), navProvider.get(), loginInteractorProvider.get(), changePhoneInteractorProvider.get(), cabinetPhoneFormatterProvider.get(), smsTimerProvider.get(), authNavigationProvider.get(), dmPreferencesProvider.get());
  }

  // Static entry point equivalent to the constructor.
  public static CabinetSmsCodeViewModel_Factory create(a_2<Application> appProvider,
      a_2<Navigator> navProvider, a_2<LoginInteractor> loginInteractorProvider,
      a_2<ChangePhoneInteractor> changePhoneInteractorProvider,
      a_2<CabinetPhoneFormatter> cabinetPhoneFormatterProvider,
      a_2<SmsTimer> smsTimerProvider, a_2<AuthNavigation> authNavigationProvider,
      a_2<DmPreferences> dmPreferencesProvider) {
    return new CabinetSmsCodeViewModel_Factory(appProvider, navProvider, loginInteractorProvider, changePhoneInteractorProvider, cabinetPhoneFormatterProvider, smsTimerProvider, authNavigationProvider, dmPreferencesProvider);
  }

  // Builds the ViewModel from explicit instances without touching any stored source.
  public static CabinetSmsCodeViewModel newInstance(Application app, Navigator nav,
      LoginInteractor loginInteractor, ChangePhoneInteractor changePhoneInteractor,
      CabinetPhoneFormatter cabinetPhoneFormatter, SmsTimer smsTimer,
      AuthNavigation authNavigation, DmPreferences dmPreferences) {
    return new CabinetSmsCodeViewModel(app, nav, loginInteractor, changePhoneInteractor, cabinetPhoneFormatter, smsTimer, authNavigation, dmPreferences);
  }
}
