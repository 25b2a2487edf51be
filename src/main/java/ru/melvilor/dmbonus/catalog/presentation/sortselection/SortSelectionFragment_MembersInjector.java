/*
 * Fills a SortSelectionFragment's injected fields from six providers. On each injectMembers call
 * it asks every provider for one value, in declaration order, and writes it straight into the
 * fragment. Because of those direct writes, the fields must stay visible to this package.
 * Preferences and feature flags go through the two static helpers, which other code can also call
 * to set one field alone.
 */
package ru.melvilor.dmbonus.catalog.presentation.sortselection;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType;
import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.preferences.AppPreferences;

public final class SortSelectionFragment_MembersInjector implements MembersInjector<SortSelectionFragment> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<ru.melvilor.dmbonus.analytics2api.reporters.screen.ScreenReporter> screenViewAnalyticsProvider;

  private final Provider<TrackerType> trackerTypeProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<FeatureFlags> featureProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public SortSelectionFragment_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.screen.ScreenReporter> screenViewAnalyticsProvider, Provider<TrackerType> trackerTypeProvider,
      Provider<Navigator> navProvider, Provider<AppPreferences> dmPreferencesProvider,
      Provider<FeatureFlags> featureProvider) {
    this.analyticsProvider = analyticsProvider;
    this.screenViewAnalyticsProvider = screenViewAnalyticsProvider;
    this.trackerTypeProvider = trackerTypeProvider;
    this.navProvider = navProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.featureProvider = featureProvider;
  }

  public static MembersInjector<SortSelectionFragment> create(Provider<Analytics> analyticsProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.screen.ScreenReporter> screenViewAnalyticsProvider,
      Provider<TrackerType> trackerTypeProvider, Provider<Navigator> navProvider,
      Provider<AppPreferences> dmPreferencesProvider, Provider<FeatureFlags> featureProvider) {
    return new SortSelectionFragment_MembersInjector(analyticsProvider, screenViewAnalyticsProvider, trackerTypeProvider, navProvider, dmPreferencesProvider, featureProvider);
  }

  @Override
  public void injectMembers(SortSelectionFragment instance) {
    // Providers are asked again on every injection, so whether two fragments share an instance
    // depends on how each provider is bound.
    instance.analytics = analyticsProvider.get();
    instance.screenViewAnalytics = screenViewAnalyticsProvider.get();
    instance.trackerType = trackerTypeProvider.get();
    instance.nav = navProvider.get();
    injectDmPreferences(instance, dmPreferencesProvider.get());
    injectFeature(instance, featureProvider.get());
  }

  /**
   * Public and static so a single field can be set without building the whole injector.
   */
  public static void injectDmPreferences(SortSelectionFragment instance,
      AppPreferences dmPreferences) {
    instance.dmPreferences = dmPreferences;
  }

  public static void injectFeature(SortSelectionFragment instance, FeatureFlags feature) {
    instance.feature = feature;
  }
}
