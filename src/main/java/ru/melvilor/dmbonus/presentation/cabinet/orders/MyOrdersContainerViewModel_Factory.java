/*
 * Builds MyOrdersContainerViewModel from an Application, a Navigator and two MyOrdersPagesDelegate
 * instances, one for the active page and one for the history page. Both delegates share a type, so
 * they are told apart only by position: activePageDelegate must stay third and historyPageDelegate
 * fourth.
 */
package ru.melvilor.dmbonus.presentation.cabinet.orders;

import android.app.Application;

import javax.inject.Provider;

import ru.melvilor.dmbonus.nav.Navigator;

public final class MyOrdersContainerViewModel_Factory implements Provider<MyOrdersContainerViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<MyOrdersPagesDelegate> activePageDelegateProvider;

  private final Provider<MyOrdersPagesDelegate> historyPageDelegateProvider;

  public MyOrdersContainerViewModel_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<MyOrdersPagesDelegate> activePageDelegateProvider,
      Provider<MyOrdersPagesDelegate> historyPageDelegateProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.activePageDelegateProvider = activePageDelegateProvider;
    this.historyPageDelegateProvider = historyPageDelegateProvider;
  }

  @Override
  public MyOrdersContainerViewModel get() {
    // Each call asks all four providers anew and constructs a new view model; no instance is
    // cached here.
    return newInstance(appProvider.get(), navProvider.get(), activePageDelegateProvider.get(), historyPageDelegateProvider.get());
  }

  public static MyOrdersContainerViewModel_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<MyOrdersPagesDelegate> activePageDelegateProvider,
      Provider<MyOrdersPagesDelegate> historyPageDelegateProvider) {
    return new MyOrdersContainerViewModel_Factory(appProvider, navProvider, activePageDelegateProvider, historyPageDelegateProvider);
  }

  /**
   * Plain constructor call, usable when all four values are already resolved.
   */
  public static MyOrdersContainerViewModel newInstance(Application app, Navigator nav,
      MyOrdersPagesDelegate activePageDelegate, MyOrdersPagesDelegate historyPageDelegate) {
    return new MyOrdersContainerViewModel(app, nav, activePageDelegate, historyPageDelegate);
  }
}
