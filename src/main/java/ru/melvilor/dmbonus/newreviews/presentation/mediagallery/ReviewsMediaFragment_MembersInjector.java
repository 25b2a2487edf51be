/*
 * Fills the injectable fields of a ReviewsMediaFragment from eight providers held since
 * construction. The create factory and the constructor take the same providers in the same order,
 * and injectMembers calls get() on each exactly once per fragment, then writes the result into the
 * matching field. Six fields are written directly; dmPreferences and exchanger go through public
 * static setters that other code can also call on their own. The instance passed in must be
 * non-null, since each step dereferences it.
 */
package ru.melvilor.dmbonus.newreviews.presentation.mediagallery;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType;
import ru.melvilor.dmbonus.basepresentation.bottomNavigationDelegate.BottomNavigationDelegate;
import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;
import ru.melvilor.dmbonus.exchanger.Exchanger;
import ru.melvilor.dmbonus.preferences.AppPreferences;

/**
 * Provider fields are final and set once in the constructor, so one injector can be reused for
 * many fragment instances, and each injection asks its providers anew.
 */
public final class ReviewsMediaFragment_MembersInjector implements MembersInjector<ReviewsMediaFragment> {
  private final Provider<BottomNavigationDelegate> bottomNavigationDelegateProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ru.melvilor.dmbonus.analytics2api.reporters.screen.ScreenReporter> screenViewAnalyticsProvider;

  private final Provider<TrackerType> trackerTypeProvider;

  private final Provider<ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.screen.TriggerScreenReporter> triggerScreenViewAnalyticsProvider;

  private final Provider<PresentationDependencies> dependencyProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<Exchanger> exchangerProvider;

  public ReviewsMediaFragment_MembersInjector(
      Provider<BottomNavigationDelegate> bottomNavigationDelegateProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.screen.ScreenReporter> screenViewAnalyticsProvider,
      Provider<TrackerType> trackerTypeProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.screen.TriggerScreenReporter> triggerScreenViewAnalyticsProvider,
      Provider<PresentationDependencies> dependencyProvider,
      Provider<AppPreferences> dmPreferencesProvider, Provider<Exchanger> exchangerProvider) {
    this.bottomNavigationDelegateProvider = bottomNavigationDelegateProvider;
    this.analyticsProvider = analyticsProvider;
    this.screenViewAnalyticsProvider = screenViewAnalyticsProvider;
    this.trackerTypeProvider = trackerTypeProvider;
    this.triggerScreenViewAnalyticsProvider = triggerScreenViewAnalyticsProvider;
    this.dependencyProvider = dependencyProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.exchangerProvider = exchangerProvider;
  }

  /**
   * Only forwards to the constructor and adds no checks, so a null provider is stored and fails
   * later, when injectMembers calls get() on it.
   */
  public static MembersInjector<ReviewsMediaFragment> create(
      Provider<BottomNavigationDelegate> bottomNavigationDelegateProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.screen.ScreenReporter> screenViewAnalyticsProvider,
      Provider<TrackerType> trackerTypeProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.screen.TriggerScreenReporter> triggerScreenViewAnalyticsProvider,
      Provider<PresentationDependencies> dependencyProvider,
      Provider<AppPreferences> dmPreferencesProvider, Provider<Exchanger> exchangerProvider) {
    return new ReviewsMediaFragment_MembersInjector(bottomNavigationDelegateProvider, analyticsProvider, screenViewAnalyticsProvider, trackerTypeProvider, triggerScreenViewAnalyticsProvider, dependencyProvider, dmPreferencesProvider, exchangerProvider);
  }

  /**
   * Writes the preferences field alone, so code can set it without building a full injector or
   * touching the other fields.
   */
  public static void injectDmPreferences(ReviewsMediaFragment instance,
      AppPreferences dmPreferences) {
    instance.dmPreferences = dmPreferences;
  }

  /**
   * Same pattern as injectDmPreferences, for the exchanger field.
   */
  public static void injectExchanger(ReviewsMediaFragment instance, Exchanger exchanger) {
    instance.exchanger = exchanger;
  }

  /**
   * Field writes run in the listed order, so if a provider's get() throws, the fields earlier in
   * the sequence are already set and the later ones keep their prior values.
   */
  @Override
  public void injectMembers(ReviewsMediaFragment instance) {
    instance.bottomNavigationDelegate = bottomNavigationDelegateProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.screenViewAnalytics = screenViewAnalyticsProvider.get();
    instance.trackerType = trackerTypeProvider.get();
    instance.triggerScreenViewAnalytics = triggerScreenViewAnalyticsProvider.get();
    instance.dependencyProvider = dependencyProvider.get();
    // AppPreferences and Exchanger are assigned through the static setters above, so any change to
    // how those fields are set belongs there.
    injectDmPreferences(instance, dmPreferencesProvider.get());
    injectExchanger(instance, exchangerProvider.get());
  }
}
