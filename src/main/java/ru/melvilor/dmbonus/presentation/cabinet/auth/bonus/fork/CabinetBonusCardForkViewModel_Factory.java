/*
 * Supplies CabinetBonusCardForkViewModel instances from four providers: application, navigator,
 * login interactor and AuthNavigation. The constructor only stores them, and nothing is resolved
 * until get, which takes one value from each and hands them to newInstance. The static create and
 * newInstance let callers build either the factory or a view model directly, without calling
 * constructors themselves.
 */
package ru.melvilor.dmbonus.presentation.cabinet.auth.bonus.fork;

import android.app.Application;

import interactor.LoginInteractor;

import javax.inject.Provider;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.presentation.cabinet.auth.AuthNavigation;

public final class CabinetBonusCardForkViewModel_Factory implements Provider<CabinetBonusCardForkViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<LoginInteractor> loginInteractorProvider;

  private final Provider<AuthNavigation> authNavigationProvider;

  public CabinetBonusCardForkViewModel_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<LoginInteractor> loginInteractorProvider,
      Provider<AuthNavigation> authNavigationProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.loginInteractorProvider = loginInteractorProvider;
    this.authNavigationProvider = authNavigationProvider;
  }

  /**
   * Queries every provider again on each call and keeps nothing, so whether two view models share
   * a navigator or interactor depends only on those providers' scopes.
   */
  @Override
  public CabinetBonusCardForkViewModel get() {
    return newInstance(appProvider.get(), navProvider.get(), loginInteractorProvider.get(), authNavigationProvider.get());
  }

  public static CabinetBonusCardForkViewModel_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<LoginInteractor> loginInteractorProvider,
      Provider<AuthNavigation> authNavigationProvider) {
    return new CabinetBonusCardForkViewModel_Factory(appProvider, navProvider, loginInteractorProvider, authNavigationProvider);
  }

  /**
   * Arguments must follow the view model constructor's order: application, navigator, interactor,
   * navigation; swapping same-typed slots would not compile here, but adding one would.
   */
  public static CabinetBonusCardForkViewModel newInstance(Application app, Navigator nav,
      LoginInteractor loginInteractor, AuthNavigation authNavigation) {
    return new CabinetBonusCardForkViewModel(app, nav, loginInteractor, authNavigation);
  }
}
