/*
 * Fills the dependency fields of an existing CategoryPageFragment from ten javax.inject providers
 * kept since construction. Callers obtain an injector through create, which only forwards to the
 * constructor, and then call injectMembers once per fragment. Each injectMembers call asks every
 * provider for a value, except the screen measure, whose provider is wrapped so it is consulted
 * only when the fragment first needs it. Seven fields are written directly and two go through the
 * public static helpers injectNav and injectFeature, so the fragment's fields must be reachable
 * from this package.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType;
import ru.melvilor.dmbonus.basepresentation.bottomNavigationDelegate.BottomNavigationDelegate;
import ru.melvilor.dmbonus.basepresentation.CurrentScreenInfoSource;
import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;
import ru.melvilor.dmbonus.basepresentation.apm.ScreenMeasure;
import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.nav.Navigator;

public final class CategoryPageFragment_MembersInjector implements MembersInjector<CategoryPageFragment> {
  /**
   * Each field keeps a provider rather than a value, so nothing is resolved until injectMembers
   * runs, and the same providers serve every fragment passed to this injector.
   */
  private final Provider<CurrentScreenInfoSource> currentScreenInfoSourceProvider;

  private final Provider<BottomNavigationDelegate> bottomNavigationDelegateProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ru.melvilor.dmbonus.analytics2api.reporters.screen.ScreenReporter> screenViewAnalyticsProvider;

  private final Provider<TrackerType> trackerTypeProvider;

  private final Provider<ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.screen.TriggerScreenReporter> triggerScreenViewAnalyticsProvider;

  private final Provider<PresentationDependencies> dependencyProvider;

  private final Provider<ScreenMeasure> screenMeasureProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<FeatureFlags> featureProvider;

  /**
   * All ten parameter types differ, so passing the providers in the wrong order fails to compile
   * rather than silently mixing dependencies.
   */
  public CategoryPageFragment_MembersInjector(
      Provider<CurrentScreenInfoSource> currentScreenInfoSourceProvider,
      Provider<BottomNavigationDelegate> bottomNavigationDelegateProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.screen.ScreenReporter> screenViewAnalyticsProvider,
      Provider<TrackerType> trackerTypeProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.screen.TriggerScreenReporter> triggerScreenViewAnalyticsProvider,
      Provider<PresentationDependencies> dependencyProvider,
      Provider<ScreenMeasure> screenMeasureProvider,
      Provider<Navigator> navProvider,
      Provider<FeatureFlags> featureProvider) {
    this.currentScreenInfoSourceProvider = currentScreenInfoSourceProvider;
    this.bottomNavigationDelegateProvider = bottomNavigationDelegateProvider;
    this.analyticsProvider = analyticsProvider;
    this.screenViewAnalyticsProvider = screenViewAnalyticsProvider;
    this.trackerTypeProvider = trackerTypeProvider;
    this.triggerScreenViewAnalyticsProvider = triggerScreenViewAnalyticsProvider;
    this.dependencyProvider = dependencyProvider;
    this.screenMeasureProvider = screenMeasureProvider;
    this.navProvider = navProvider;
    this.featureProvider = featureProvider;
  }

  /**
   * Only forwards to the constructor; it caches nothing, so each call returns a separate injector
   * over the same providers.
   */
  public static MembersInjector<CategoryPageFragment> create(
      Provider<CurrentScreenInfoSource> currentScreenInfoSourceProvider,
      Provider<BottomNavigationDelegate> bottomNavigationDelegateProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.screen.ScreenReporter> screenViewAnalyticsProvider,
      Provider<TrackerType> trackerTypeProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.screen.TriggerScreenReporter> triggerScreenViewAnalyticsProvider,
      Provider<PresentationDependencies> dependencyProvider,
      Provider<ScreenMeasure> screenMeasureProvider,
      Provider<Navigator> navProvider,
      Provider<FeatureFlags> featureProvider) {
    return new CategoryPageFragment_MembersInjector(currentScreenInfoSourceProvider, bottomNavigationDelegateProvider, analyticsProvider, screenViewAnalyticsProvider, trackerTypeProvider, triggerScreenViewAnalyticsProvider, dependencyProvider, screenMeasureProvider, navProvider, featureProvider);
  }

  @Override
  public void injectMembers(CategoryPageFragment instance) {
    // Fields are assigned in the order written, so if a provider throws, the fields before it stay
    // set and the ones after it are left untouched.
    instance.currentScreenInfoSource = currentScreenInfoSourceProvider.get();
    instance.bottomNavigationDelegate = bottomNavigationDelegateProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.screenViewAnalytics = screenViewAnalyticsProvider.get();
    instance.trackerType = trackerTypeProvider.get();
    instance.triggerScreenViewAnalytics = triggerScreenViewAnalyticsProvider.get();
    instance.dependencyProvider = dependencyProvider.get();
    // DoubleCheck.lazy wraps the provider in a Dagger Lazy that calls screenMeasureProvider.get()
    // only on its first own get() and returns that same instance afterwards, so the field holds
    // the Lazy, not a ScreenMeasure.
    instance.screenMeasure = dagger.internal.DoubleCheck.lazy(screenMeasureProvider);
    // The navigator and feature flags are set through the static helpers below, which do the same
    // plain field write as the lines above.
    injectNav(instance, navProvider.get());
    injectFeature(instance, featureProvider.get());
  }

  /**
   * Static so code that already holds a FeatureFlags can set it on a fragment without building an
   * injector; it only assigns, so a null argument is stored as given.
   */
  public static void injectFeature(CategoryPageFragment instance, FeatureFlags feature) {
    instance.feature = feature;
  }

  /**
   * Works like injectFeature but for the navigator: a plain assignment with no check, usable
   * without an injector instance.
   */
  public static void injectNav(CategoryPageFragment instance, Navigator nav) {
    instance.nav = nav;
  }
}
