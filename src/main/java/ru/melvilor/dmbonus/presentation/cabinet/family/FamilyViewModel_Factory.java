package ru.melvilor.dmbonus.presentation.cabinet.family;

import android.app.Application;

import ru.melvilor.dmbonus.presentation.notifications.NotificationManager;

import ru.melvilor.dmbonus.analytics.Analytics;

import exchanger.Exchanger;

import family.FamilyRepository;

import navigation.Navigator;

import preferences.DmPreferences;

import pw.a_2;

/**
 * Builds FamilyViewModel instances from seven dependency sources kept as fields. Nothing is read
 * from them until get() runs.
 */
public final class FamilyViewModel_Factory implements a_2<FamilyViewModel> {
  private final a_2<Application> appProvider;

  private final a_2<Navigator> navProvider;

  private final a_2<DmPreferences> dmPreferencesProvider;

  private final a_2<Exchanger> exchangerProvider;

  private final a_2<FamilyRepository> familyRepositoryProvider;

  private final a_2<Analytics> analyticsProvider;

  private final a_2<NotificationManager> notificationManagerProvider;

  public FamilyViewModel_Factory(a_2<Application> appProvider,
      a_2<Navigator> navProvider, a_2<DmPreferences> dmPreferencesProvider,
      a_2<Exchanger> exchangerProvider, a_2<FamilyRepository> familyRepositoryProvider,
      a_2<Analytics> analyticsProvider,
      a_2<NotificationManager> notificationManagerProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.exchangerProvider = exchangerProvider;
    this.familyRepositoryProvider = familyRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public FamilyViewModel get() {
    // Every call reads all seven sources in constructor order and returns a new view model, so no
    // instance is kept by this factory.
    return newInstance(appProvider.get(), navProvider.get(), dmPreferencesProvider.get(), exchangerProvider.get(), familyRepositoryProvider.get(), analyticsProvider.get(), notificationManagerProvider.get());
  }

  public static FamilyViewModel_Factory create(a_2<Application> appProvider,
      a_2<Navigator> navProvider, a_2<DmPreferences> dmPreferencesProvider,
      a_2<Exchanger> exchangerProvider, a_2<FamilyRepository> familyRepositoryProvider,
      a_2<Analytics> analyticsProvider,
      a_2<NotificationManager> notificationManagerProvider) {
    return new FamilyViewModel_Factory(appProvider, navProvider, dmPreferencesProvider, exchangerProvider, familyRepositoryProvider, analyticsProvider, notificationManagerProvider);
  }

  /**
   * Lets callers build the view model without the sources. The argument order must match the
   * FamilyViewModel constructor exactly.
   */
  public static FamilyViewModel newInstance(Application app, Navigator nav,
      DmPreferences dmPreferences, Exchanger exchanger, FamilyRepository familyRepository,
      Analytics analytics, NotificationManager notificationManager) {
    return new FamilyViewModel(app, nav, dmPreferences, exchanger, familyRepository, analytics, notificationManager);
  }
}
