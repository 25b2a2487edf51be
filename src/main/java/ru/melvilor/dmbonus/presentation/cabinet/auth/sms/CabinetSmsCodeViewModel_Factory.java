/*
 * Builds CabinetSmsCodeViewModel instances from eight dependency providers. The constructor, or
 * the equivalent static create, stores one Provider per view model constructor argument. Each
 * get() call then asks every provider for a value, in the view model's parameter order, and passes
 * the results to newInstance, which calls the constructor directly. Nothing is cached here, so
 * every get() yields a new view model, and whether its dependencies are shared depends only on
 * what the providers return.
 */
package ru.melvilor.dmbonus.presentation.cabinet.auth.sms;

import android.app.Application;

import account.ChangePhoneInteractor;
import account.LoginInteractor;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import javax.inject.Provider;

import ru.melvilor.dmbonus.model.formatter.cabinet.CabinetPhoneFormatter;
import ru.melvilor.dmbonus.presentation.SmsTimer;
import ru.melvilor.dmbonus.presentation.cabinet.auth.AuthNavigation;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CabinetSmsCodeViewModel_Factory implements Provider {
  // Providers are held instead of values, so each dependency is resolved at every get() rather
  // than when the factory is built.
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<LoginInteractor> loginInteractorProvider;

  private final Provider<ChangePhoneInteractor> changePhoneInteractorProvider;

  private final Provider<CabinetPhoneFormatter> cabinetPhoneFormatterProvider;

  private final Provider<SmsTimer> smsTimerProvider;

  private final Provider<AuthNavigation> authNavigationProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  // Stores the providers without null checks; a null provider only shows up as a
  // NullPointerException on the next get().
  public CabinetSmsCodeViewModel_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<LoginInteractor> loginInteractorProvider,
      Provider<ChangePhoneInteractor> changePhoneInteractorProvider,
      Provider<CabinetPhoneFormatter> cabinetPhoneFormatterProvider,
      Provider<SmsTimer> smsTimerProvider, Provider<AuthNavigation> authNavigationProvider,
      Provider<AppPreferences> dmPreferencesProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.loginInteractorProvider = loginInteractorProvider;
    this.changePhoneInteractorProvider = changePhoneInteractorProvider;
    this.cabinetPhoneFormatterProvider = cabinetPhoneFormatterProvider;
    this.smsTimerProvider = smsTimerProvider;
    this.authNavigationProvider = authNavigationProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
  }

  // Calls the providers in argument order, app first and dmPreferences last, so any work a
  // provider does runs in that order; if one throws, no view model is built and the later
  // providers are not called.
  @Override
  public CabinetSmsCodeViewModel get() {
    return newInstance(appProvider.get(), navProvider.get(), loginInteractorProvider.get(), changePhoneInteractorProvider.get(), cabinetPhoneFormatterProvider.get(), smsTimerProvider.get(), authNavigationProvider.get(), dmPreferencesProvider.get());
  }

  // Same as the constructor, offered as a static entry point; it keeps no registry, so two calls
  // give two independent factories.
  public static CabinetSmsCodeViewModel_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<LoginInteractor> loginInteractorProvider,
      Provider<ChangePhoneInteractor> changePhoneInteractorProvider,
      Provider<CabinetPhoneFormatter> cabinetPhoneFormatterProvider,
      Provider<SmsTimer> smsTimerProvider, Provider<AuthNavigation> authNavigationProvider,
      Provider<AppPreferences> dmPreferencesProvider) {
    return new CabinetSmsCodeViewModel_Factory(appProvider, navProvider, loginInteractorProvider, changePhoneInteractorProvider, cabinetPhoneFormatterProvider, smsTimerProvider, authNavigationProvider, dmPreferencesProvider);
  }

  // Lets a caller that already holds all eight dependencies build the view model without
  // providers; it adds nothing beyond the constructor call.
  public static CabinetSmsCodeViewModel newInstance(Application app, Navigator nav,
      LoginInteractor loginInteractor, ChangePhoneInteractor changePhoneInteractor,
      CabinetPhoneFormatter cabinetPhoneFormatter, SmsTimer smsTimer,
      AuthNavigation authNavigation, AppPreferences dmPreferences) {
    return new CabinetSmsCodeViewModel(app, nav, loginInteractor, changePhoneInteractor, cabinetPhoneFormatter, smsTimer, authNavigation, dmPreferences);
  }
}
