package ru.melvilor.dmbonus.presentation.uidemo;

import android.app.Application;

import pw.a_2;

import navigation.Navigator;

/**
 * Builds a new ComposeUiDemoViewModel on every get(). Nothing is cached here.
 */
public final class ComposeUiDemoViewModel_Factory implements a_2<ComposeUiDemoViewModel> {
  private final a_2<Application> appProvider;

  private final a_2<Navigator> navProvider;

  public ComposeUiDemoViewModel_Factory(a_2<Application> appProvider,
      a_2<Navigator> navProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
  }

  @Override
  public ComposeUiDemoViewModel get() {
    // Dependencies are fetched at call time, in constructor argument order.
    return newInstance(appProvider.get(), navProvider.get());
  }

  public static ComposeUiDemoViewModel_Factory create(a_2<Application> appProvider,
      a_2<Navigator> navProvider) {
    return new ComposeUiDemoViewModel_Factory(appProvider, navProvider);
  }

  public static ComposeUiDemoViewModel newInstance(Application app, Navigator nav) {
    return new ComposeUiDemoViewModel(app, nav);
  }
}
