package ru.melvilor.dmbonus.presentation.info;

import android.app.Application;

import pw.a_2;

import navigation.Navigator;

/**
 * Each get() builds a new CommonInfoViewModel, calling appProvider.get() and then
 * navProvider.get().
 */
public final class CommonInfoViewModel_Factory implements a_2 {
  private final a_2<Application> appProvider;

  private final a_2<Navigator> navProvider;

  public CommonInfoViewModel_Factory(a_2<Application> appProvider,
      a_2<Navigator> navProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
  }

  @Override
  public CommonInfoViewModel get() {
    return newInstance(appProvider.get(), navProvider.get());
  }

  public static CommonInfoViewModel_Factory create(a_2<Application> appProvider,
      a_2<Navigator> navProvider) {
    return new CommonInfoViewModel_Factory(appProvider, navProvider);
  }

  /**
   * Argument order must match the CommonInfoViewModel constructor: Application first, then
   * Navigator.
   */
  public static CommonInfoViewModel newInstance(Application app, Navigator nav) {
    return new CommonInfoViewModel(app, nav);
  }
}
