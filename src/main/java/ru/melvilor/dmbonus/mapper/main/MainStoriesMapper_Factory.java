package ru.melvilor.dmbonus.mapper.main;

import android.app.Application;

import preferences.DmPreferences;

import auth.AuthStateInteractor;

import navigation.Navigator;

import pw.a_2;

import ru.melvilor.dmbonus.analytics.Analytics;

public final class MainStoriesMapper_Factory implements a_2<MainStoriesMapper> {
  private final a_2<Application> appProvider;

  private final a_2<AuthStateInteractor> authStateInteractorProvider;

  private final a_2<Navigator> navProvider;

  private final a_2<DmPreferences> dmPreferencesProvider;

  private final a_2<Analytics> analyticsProvider;

  public MainStoriesMapper_Factory(a_2<Application> appProvider,
      a_2<AuthStateInteractor> authStateInteractorProvider,
      a_2<Navigator> navProvider, a_2<DmPreferences> dmPreferencesProvider,
      a_2<Analytics> analyticsProvider) {
    this.appProvider = appProvider;
    this.authStateInteractorProvider = authStateInteractorProvider;
    this.navProvider = navProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public MainStoriesMapper get() {
    // All five providers are queried left to right on each call and a new MainStoriesMapper is
    // built; nothing is kept between calls.
    return newInstance(appProvider.get(), authStateInteractorProvider.get(), navProvider.get(), dmPreferencesProvider.get(), analyticsProvider.get());
  }

  public static MainStoriesMapper_Factory create(a_2<Application> appProvider,
      a_2<AuthStateInteractor> authStateInteractorProvider,
      a_2<Navigator> navProvider, a_2<DmPreferences> dmPreferencesProvider,
      a_2<Analytics> analyticsProvider) {
    // create() adds nothing over the constructor: there are no null checks on the providers, so a
    // null one surfaces only when get() runs.
    return new MainStoriesMapper_Factory(appProvider, authStateInteractorProvider, navProvider, dmPreferencesProvider, analyticsProvider);
  }

  public static MainStoriesMapper newInstance(Application app,
      AuthStateInteractor authStateInteractor, Navigator nav, DmPreferences dmPreferences,
      Analytics analytics) {
    // Argument order matches the MainStoriesMapper constructor; every parameter type differs, so a
    // mismatch fails at compile time.
    return new MainStoriesMapper(app, authStateInteractor, nav, dmPreferences, analytics);
  }
}
