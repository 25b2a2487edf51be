/*
 * Supplies CabinetBindBonusCardStatusViewModel instances from five providers: application,
 * navigator, login interactor, phone formatter and AuthNavigation. The constructor only stores the
 * providers. get resolves one value from each provider and forwards them to newInstance in the
 * view model constructor's order. The static create builds the factory from providers, and
 * newInstance builds a view model straight from ready values. It mirrors the input screen's
 * factory, with a phone formatter in place of the bonus card formatter.
 */
package ru.melvilor.dmbonus.presentation.cabinet.auth.bonus.status;

import android.app.Application;

import interactor.LoginInteractor;

import javax.inject.Provider;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.model.formatter.cabinet.CabinetPhoneFormatter;
import ru.melvilor.dmbonus.presentation.cabinet.auth.AuthNavigation;

public final class CabinetBindBonusCardStatusViewModel_Factory implements Provider<CabinetBindBonusCardStatusViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<LoginInteractor> loginInteractorProvider;

  private final Provider<CabinetPhoneFormatter> phoneFormatterProvider;

  private final Provider<AuthNavigation> authNavigationProvider;

  public CabinetBindBonusCardStatusViewModel_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<LoginInteractor> loginInteractorProvider,
      Provider<CabinetPhoneFormatter> phoneFormatterProvider,
      Provider<AuthNavigation> authNavigationProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.loginInteractorProvider = loginInteractorProvider;
    this.phoneFormatterProvider = phoneFormatterProvider;
    this.authNavigationProvider = authNavigationProvider;
  }

  /**
   * Calls each provider once per invocation and keeps no instance. Repeated calls yield distinct
   * view models, and their dependencies are shared only if a provider is scoped to return the same
   * object.
   */
  @Override
  public CabinetBindBonusCardStatusViewModel get() {
    return newInstance(appProvider.get(), navProvider.get(), loginInteractorProvider.get(), phoneFormatterProvider.get(), authNavigationProvider.get());
  }

  public static CabinetBindBonusCardStatusViewModel_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<LoginInteractor> loginInteractorProvider,
      Provider<CabinetPhoneFormatter> phoneFormatterProvider,
      Provider<AuthNavigation> authNavigationProvider) {
    return new CabinetBindBonusCardStatusViewModel_Factory(appProvider, navProvider, loginInteractorProvider, phoneFormatterProvider, authNavigationProvider);
  }

  /**
   * The order must stay application, navigator, interactor, phone formatter, navigation, because
   * get forwards its resolved values positionally in exactly this sequence.
   */
  public static CabinetBindBonusCardStatusViewModel newInstance(Application app, Navigator nav,
      LoginInteractor loginInteractor, CabinetPhoneFormatter phoneFormatter,
      AuthNavigation authNavigation) {
    return new CabinetBindBonusCardStatusViewModel(app, nav, loginInteractor, phoneFormatter, authNavigation);
  }
}
