package ru.melvilor.dmbonus.presentation.uidemo;

import android.app.Application;

import pw.a_2;

import navigation.Navigator;

/**
 * Builds a new UiDemoViewModel on every get(). Nothing is cached here.
 */
public final class UiDemoViewModel_Factory implements a_2<UiDemoViewModel> {
  private final a_2<Application> appProvider;

  private final a_2<Navigator> navProvider;

  public UiDemoViewModel_Factory(a_2<Application> appProvider,
      a_2<Navigator> navProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
  }

  @Override
  public UiDemoViewModel get() {
    // Dependencies are fetched at call time, in constructor argument order.
    return newInstance(appProvider.get(), navProvider.get());
  }

  public static UiDemoViewModel_Factory create(a_2<Application> appProvider,
      a_2<Navigator> navProvider) {
    return new UiDemoViewModel_Factory(appProvider, navProvider);
  }

  public static UiDemoViewModel newInstance(Application app, Navigator nav) {
    return new UiDemoViewModel(app, nav);
  }
}
