/*
 * Creates a new MainAppBarButtonsMapper on each get call from Navigator, Application and Analytics
 * providers. Unlike several sibling factories, the Navigator comes first, before the Application,
 * in the constructor, create and newInstance alike. The provider order must stay matched to the
 * mapper's constructor signature.
 */
package ru.melvilor.dmbonus.mapper.main;

import android.app.Application;

import ru.melvilor.dmbonus.nav.Navigator;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;

public final class MainAppBarButtonsMapper_Factory implements Provider<MainAppBarButtonsMapper> {
  private final Provider<Navigator> navProvider;

  private final Provider<Application> appProvider;

  private final Provider<Analytics> analyticsProvider;

  public MainAppBarButtonsMapper_Factory(Provider<Navigator> navProvider,
      Provider<Application> appProvider, Provider<Analytics> analyticsProvider) {
    this.navProvider = navProvider;
    this.appProvider = appProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public MainAppBarButtonsMapper get() {
    // Each provider is resolved anew on every call, in the order Navigator, Application,
    // Analytics.
    return newInstance(navProvider.get(), appProvider.get(), analyticsProvider.get());
  }

  public static MainAppBarButtonsMapper_Factory create(Provider<Navigator> navProvider,
      Provider<Application> appProvider, Provider<Analytics> analyticsProvider) {
    return new MainAppBarButtonsMapper_Factory(navProvider, appProvider, analyticsProvider);
  }

  /**
   * Direct path for callers already holding the three objects; the argument order here is the one
   * the mapper's constructor expects.
   */
  public static MainAppBarButtonsMapper newInstance(Navigator nav, Application app,
      Analytics analytics) {
    return new MainAppBarButtonsMapper(nav, app, analytics);
  }
}
