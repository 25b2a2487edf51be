/*
 * Builds FamilyViewModel objects from seven javax.inject.Provider dependencies kept in final
 * fields. The constructor and the static create() only store the providers and resolve nothing.
 * Each get() calls every provider once, in parameter order, and passes the values to newInstance,
 * which runs the FamilyViewModel constructor. So every get() yields a new ViewModel. Whether its
 * dependencies are new or shared depends on the providers passed in.
 */
package ru.melvilor.dmbonus.presentation.cabinet.family;

import android.app.Application;

import ru.melvilor.dmbonus.presentation.notifications.NotificationManager;

import ru.melvilor.dmbonus.analytics.Analytics;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import family.FamilyRepository;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import javax.inject.Provider;

public final class FamilyViewModel_Factory implements Provider<FamilyViewModel> {
  /**
   * These provider fields are never reassigned after construction. Their get() calls wait until
   * this factory's get(), so a failing dependency shows up when a ViewModel is requested, not when
   * the factory is made.
   */
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<FamilyRepository> familyRepositoryProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  public FamilyViewModel_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<AppPreferences> dmPreferencesProvider,
      Provider<Exchanger> exchangerProvider, Provider<FamilyRepository> familyRepositoryProvider,
      Provider<Analytics> analyticsProvider,
      Provider<NotificationManager> notificationManagerProvider) {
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
    // Resolves all seven providers on every call, so a provider that throws stops creation before
    // the FamilyViewModel constructor runs.
    return newInstance(appProvider.get(), navProvider.get(), dmPreferencesProvider.get(), exchangerProvider.get(), familyRepositoryProvider.get(), analyticsProvider.get(), notificationManagerProvider.get());
  }

  /**
   * Returns a new factory on every call instead of a cached one, unlike the key provider
   * factories, which hand out a single shared instance.
   */
  public static FamilyViewModel_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<AppPreferences> dmPreferencesProvider,
      Provider<Exchanger> exchangerProvider, Provider<FamilyRepository> familyRepositoryProvider,
      Provider<Analytics> analyticsProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    return new FamilyViewModel_Factory(appProvider, navProvider, dmPreferencesProvider, exchangerProvider, familyRepositoryProvider, analyticsProvider, notificationManagerProvider);
  }

  /**
   * Lets code that already holds the seven objects build the ViewModel without providers;
   * arguments are forwarded unchanged and in the same order.
   */
  public static FamilyViewModel newInstance(Application app, Navigator nav,
      AppPreferences dmPreferences, Exchanger exchanger, FamilyRepository familyRepository,
      Analytics analytics, NotificationManager notificationManager) {
    return new FamilyViewModel(app, nav, dmPreferences, exchanger, familyRepository, analytics, notificationManager);
  }
}
