package ru.melvilor.dmbonus.mapper.main;

import android.app.Application;

import navigation.Navigator;

import pw.a_2;

import ru.melvilor.dmbonus.analytics.Analytics;

public final class MainAppBarButtonsMapper_Factory implements a_2<MainAppBarButtonsMapper> {
  private final a_2<Navigator> navProvider;

  private final a_2<Application> appProvider;

  private final a_2<Analytics> analyticsProvider;

  public MainAppBarButtonsMapper_Factory(a_2<Navigator> navProvider,
      a_2<Application> appProvider, a_2<Analytics> analyticsProvider) {
    this.navProvider = navProvider;
    this.appProvider = appProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public MainAppBarButtonsMapper get() {
    // Each call resolves all three providers again and builds a new mapper; Navigator comes first
    // because the MainAppBarButtonsMapper constructor takes it first.
    return newInstance(navProvider.get(), appProvider.get(), analyticsProvider.get());
  }

  public static MainAppBarButtonsMapper_Factory create(a_2<Navigator> navProvider,
      a_2<Application> appProvider, a_2<Analytics> analyticsProvider) {
    return new MainAppBarButtonsMapper_Factory(navProvider, appProvider, analyticsProvider);
  }

  public static MainAppBarButtonsMapper newInstance(Navigator nav, Application app,
      Analytics analytics) {
    // The parameter types all differ, so arguments out of constructor order fail to compile.
    return new MainAppBarButtonsMapper(nav, app, analytics);
  }
}
