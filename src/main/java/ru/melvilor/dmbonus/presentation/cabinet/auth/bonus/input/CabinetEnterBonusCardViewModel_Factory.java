/*
 * Supplies CabinetEnterBonusCardViewModel instances from five providers: application, navigator,
 * login interactor, bonus card formatter and AuthNavigation. The constructor only stores the
 * providers. get pulls one value from each provider, in the order the view model's constructor
 * expects, and passes them to newInstance. The static create builds the factory from providers,
 * and newInstance builds a view model from ready values. Apart from the added formatter, it
 * follows the same pattern as the fork screen's factory.
 */
package ru.melvilor.dmbonus.presentation.cabinet.auth.bonus.input;

import android.app.Application;

import interactor.LoginInteractor;

import javax.inject.Provider;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.model.formatter.cabinet.CabinetBonusCardFormatter;
import ru.melvilor.dmbonus.presentation.cabinet.auth.AuthNavigation;

public final class CabinetEnterBonusCardViewModel_Factory implements Provider<CabinetEnterBonusCardViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<LoginInteractor> loginInteractorProvider;

  private final Provider<CabinetBonusCardFormatter> bonusCardFormatterProvider;

  private final Provider<AuthNavigation> authNavigationProvider;

  public CabinetEnterBonusCardViewModel_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<LoginInteractor> loginInteractorProvider,
      Provider<CabinetBonusCardFormatter> bonusCardFormatterProvider,
      Provider<AuthNavigation> authNavigationProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.loginInteractorProvider = loginInteractorProvider;
    this.bonusCardFormatterProvider = bonusCardFormatterProvider;
    this.authNavigationProvider = authNavigationProvider;
  }

  /**
   * Resolves every provider afresh on each call and caches nothing. Two calls give two view models
   * whose dependencies are shared only if the providers themselves return shared objects.
   */
  @Override
  public CabinetEnterBonusCardViewModel get() {
    return newInstance(appProvider.get(), navProvider.get(), loginInteractorProvider.get(), bonusCardFormatterProvider.get(), authNavigationProvider.get());
  }

  public static CabinetEnterBonusCardViewModel_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<LoginInteractor> loginInteractorProvider,
      Provider<CabinetBonusCardFormatter> bonusCardFormatterProvider,
      Provider<AuthNavigation> authNavigationProvider) {
    return new CabinetEnterBonusCardViewModel_Factory(appProvider, navProvider, loginInteractorProvider, bonusCardFormatterProvider, authNavigationProvider);
  }

  /**
   * Argument order is application, navigator, interactor, formatter, navigation, matching the view
   * model constructor; get relies on this order when forwarding resolved values.
   */
  public static CabinetEnterBonusCardViewModel newInstance(Application app, Navigator nav,
      LoginInteractor loginInteractor, CabinetBonusCardFormatter bonusCardFormatter,
      AuthNavigation authNavigation) {
    return new CabinetEnterBonusCardViewModel(app, nav, loginInteractor, bonusCardFormatter, authNavigation);
  }
}
