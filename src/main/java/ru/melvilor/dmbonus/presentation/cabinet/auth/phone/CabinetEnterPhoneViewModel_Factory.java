/*
 * Assembles CabinetEnterPhoneViewModel objects from eight javax.inject providers: the Application,
 * the Navigator, the login, phone-change and logout interactors, an SmsTimer, a
 * CabinetPhoneFormatter and AppPreferences. The constructor and create() only keep the providers.
 * get() resolves all of them and hands the values to newInstance(), the one place that invokes the
 * view model constructor. Callers holding the eight objects may also call newInstance() directly.
 */
package ru.melvilor.dmbonus.presentation.cabinet.auth.phone;

import android.app.Application;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import interactor.ChangePhoneInteractor;
import interactor.LoginInteractor;
import interactor.LogoutInteractor;

import ru.melvilor.dmbonus.nav.Navigator;

import javax.inject.Provider;

import ru.melvilor.dmbonus.model.formatter.cabinet.CabinetPhoneFormatter;
import ru.melvilor.dmbonus.presentation.SmsTimer;

public final class CabinetEnterPhoneViewModel_Factory implements Provider<CabinetEnterPhoneViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<LoginInteractor> loginInteractorProvider;

  private final Provider<ChangePhoneInteractor> changePhoneInteractorProvider;

  /**
   * Queried once per get(), so whether successive view models share one SmsTimer depends on what
   * this provider returns.
   */
  private final Provider<SmsTimer> smsTimerProvider;

  private final Provider<CabinetPhoneFormatter> phoneFormatterProvider;

  private final Provider<LogoutInteractor> logoutInteractorProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  /**
   * Parameters are stored without null checks, so a null provider goes unnoticed until get() calls
   * it and throws a NullPointerException.
   */
  public CabinetEnterPhoneViewModel_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<LoginInteractor> loginInteractorProvider,
      Provider<ChangePhoneInteractor> changePhoneInteractorProvider,
      Provider<SmsTimer> smsTimerProvider, Provider<CabinetPhoneFormatter> phoneFormatterProvider,
      Provider<LogoutInteractor> logoutInteractorProvider,
      Provider<AppPreferences> dmPreferencesProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.loginInteractorProvider = loginInteractorProvider;
    this.changePhoneInteractorProvider = changePhoneInteractorProvider;
    this.smsTimerProvider = smsTimerProvider;
    this.phoneFormatterProvider = phoneFormatterProvider;
    this.logoutInteractorProvider = logoutInteractorProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
  }

  @Override
  public CabinetEnterPhoneViewModel get() {
    // Arguments are evaluated left to right, appProvider first and dmPreferencesProvider last. An
    // exception from any provider stops the remaining ones from being queried, and no view model
    // is created.
    return newInstance(appProvider.get(), navProvider.get(), loginInteractorProvider.get(), changePhoneInteractorProvider.get(), smsTimerProvider.get(), phoneFormatterProvider.get(), logoutInteractorProvider.get(), dmPreferencesProvider.get());
  }

  public static CabinetEnterPhoneViewModel_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<LoginInteractor> loginInteractorProvider,
      Provider<ChangePhoneInteractor> changePhoneInteractorProvider,
      Provider<SmsTimer> smsTimerProvider, Provider<CabinetPhoneFormatter> phoneFormatterProvider,
      Provider<LogoutInteractor> logoutInteractorProvider,
      Provider<AppPreferences> dmPreferencesProvider) {
    return new CabinetEnterPhoneViewModel_Factory(appProvider, navProvider, loginInteractorProvider, changePhoneInteractorProvider, smsTimerProvider, phoneFormatterProvider, logoutInteractorProvider, dmPreferencesProvider);
  }

  public static CabinetEnterPhoneViewModel newInstance(Application app, Navigator nav,
      LoginInteractor loginInteractor, ChangePhoneInteractor changePhoneInteractor,
      SmsTimer smsTimer, CabinetPhoneFormatter phoneFormatter, LogoutInteractor logoutInteractor,
      AppPreferences dmPreferences) {
    // The view model constructor must take these eight values in this order. Changing its
    // parameters means updating this method, get(), and the constructor and create() signatures
    // together.
    return new CabinetEnterPhoneViewModel(app, nav, loginInteractor, changePhoneInteractor, smsTimer, phoneFormatter, logoutInteractor, dmPreferences);
  }
}
