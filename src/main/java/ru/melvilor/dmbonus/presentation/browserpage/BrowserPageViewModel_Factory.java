package ru.melvilor.dmbonus.presentation.browserpage;

import android.app.Application;

import pw.a_2;

import navigation.Navigator;

public final class BrowserPageViewModel_Factory implements a_2 {
  private final a_2<Application> appProvider;

  private final a_2<Navigator> navProvider;

  public BrowserPageViewModel_Factory(a_2<Application> appProvider,
      a_2<Navigator> navProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
  }

  /**
   * Both providers are read on every call, so each call builds a new view model.
   */
  @Override
  public BrowserPageViewModel get() {
    return newInstance(appProvider.get(), navProvider.get());
  }

  public static BrowserPageViewModel_Factory create(a_2<Application> appProvider,
      a_2<Navigator> navProvider) {
    return new BrowserPageViewModel_Factory(appProvider, navProvider);
  }

  /**
   * Takes ready values and skips the providers.
   */
  public static BrowserPageViewModel newInstance(Application app, Navigator nav) {
    return new BrowserPageViewModel(app, nav);
  }
}
