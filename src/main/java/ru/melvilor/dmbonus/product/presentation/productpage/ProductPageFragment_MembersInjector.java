/*
 * Fills the dependency fields of an existing ProductPageFragment, for use when the framework
 * creates the fragment itself rather than calling a constructor. The providers are kept at
 * construction time and only called inside injectMembers. Eight fields are assigned directly; the
 * build-config and navigator fields go through static helpers. ScreenMeasure is wrapped so that it
 * is created lazily, while every other dependency is resolved at once during injection.
 */
package ru.melvilor.dmbonus.product.presentation.productpage;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType;
import ru.melvilor.dmbonus.basepresentation.bottomNavigationDelegate.BottomNavigationDelegate;
import ru.melvilor.dmbonus.basepresentation.CurrentScreenInfoSource;
import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;
import ru.melvilor.dmbonus.basepresentation.apm.ScreenMeasure;
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider;
import ru.melvilor.dmbonus.nav.Navigator;

/**
 * Dagger calls injectMembers on this MembersInjector after the fragment instance exists. Its
 * fields are only ready once that call has run.
 */
public final class ProductPageFragment_MembersInjector implements dagger.MembersInjector<ProductPageFragment> {
  private final Provider<CurrentScreenInfoSource> currentScreenInfoSourceProvider;

  private final Provider<BottomNavigationDelegate> bottomNavigationDelegateProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ru.melvilor.dmbonus.analytics2api.reporters.screen.ScreenReporter> screenViewAnalyticsProvider;

  private final Provider<TrackerType> trackerTypeProvider;

  private final Provider<ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.screen.TriggerScreenReporter> triggerScreenViewAnalyticsProvider;

  private final Provider<PresentationDependencies> dependencyProvider;

  private final Provider<ScreenMeasure> screenMeasureProvider;

  private final Provider<BuildConfigProvider> buildConfigProvider;

  private final Provider<Navigator> navProvider;

  /**
   * Only stores the ten providers. None is called until injectMembers runs.
   */
  public ProductPageFragment_MembersInjector(
      Provider<CurrentScreenInfoSource> currentScreenInfoSourceProvider,
      Provider<BottomNavigationDelegate> bottomNavigationDelegateProvider,
      Provider<Analytics> analyticsProvider, Provider<ru.melvilor.dmbonus.analytics2api.reporters.screen.ScreenReporter> screenViewAnalyticsProvider,
      Provider<TrackerType> trackerTypeProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.screen.TriggerScreenReporter> triggerScreenViewAnalyticsProvider,
      Provider<PresentationDependencies> dependencyProvider,
      Provider<ScreenMeasure> screenMeasureProvider,
      Provider<BuildConfigProvider> buildConfigProvider,
      Provider<Navigator> navProvider) {
    this.currentScreenInfoSourceProvider = currentScreenInfoSourceProvider;
    this.bottomNavigationDelegateProvider = bottomNavigationDelegateProvider;
    this.analyticsProvider = analyticsProvider;
    this.screenViewAnalyticsProvider = screenViewAnalyticsProvider;
    this.trackerTypeProvider = trackerTypeProvider;
    this.triggerScreenViewAnalyticsProvider = triggerScreenViewAnalyticsProvider;
    this.dependencyProvider = dependencyProvider;
    this.screenMeasureProvider = screenMeasureProvider;
    this.buildConfigProvider = buildConfigProvider;
    this.navProvider = navProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor, so Dagger component code can
   * get an injector without calling the constructor.
   */
  public static dagger.MembersInjector<ProductPageFragment> create(
      Provider<CurrentScreenInfoSource> currentScreenInfoSourceProvider,
      Provider<BottomNavigationDelegate> bottomNavigationDelegateProvider,
      Provider<Analytics> analyticsProvider, Provider<ru.melvilor.dmbonus.analytics2api.reporters.screen.ScreenReporter> screenViewAnalyticsProvider,
      Provider<TrackerType> trackerTypeProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.screen.TriggerScreenReporter> triggerScreenViewAnalyticsProvider,
      Provider<PresentationDependencies> dependencyProvider,
      Provider<ScreenMeasure> screenMeasureProvider,
      Provider<BuildConfigProvider> buildConfigProvider,
      Provider<Navigator> navProvider) {
    return new ProductPageFragment_MembersInjector(currentScreenInfoSourceProvider, bottomNavigationDelegateProvider, analyticsProvider, screenViewAnalyticsProvider, trackerTypeProvider, triggerScreenViewAnalyticsProvider, dependencyProvider, screenMeasureProvider, buildConfigProvider, navProvider);
  }

  /**
   * Each call resolves new values from the providers. Injecting the same fragment twice overwrites
   * every field, including the lazy screenMeasure wrapper. The direct assignments require these
   * fragment fields to be visible from this package.
   */
  @Override
  public void injectMembers(ProductPageFragment instance) {
    instance.currentScreenInfoSource = currentScreenInfoSourceProvider.get();
    instance.bottomNavigationDelegate = bottomNavigationDelegateProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.screenViewAnalytics = screenViewAnalyticsProvider.get();
    instance.trackerType = trackerTypeProvider.get();
    instance.triggerScreenViewAnalytics = triggerScreenViewAnalyticsProvider.get();
    instance.dependencyProvider = dependencyProvider.get();
    // DoubleCheck.lazy wraps the provider in a Lazy that calls get() at most once and caches the
    // result under a lock. The ScreenMeasure is therefore only built when the fragment first asks
    // the Lazy for its value, and each later request returns that same object.
    instance.screenMeasure = dagger.internal.DoubleCheck.lazy(screenMeasureProvider);
    // These two fields are set through the public static helpers below rather than by direct
    // assignment. Other code can call the same helpers to set a single field without running a
    // full injection.
    injectBuildConfigProvider(instance, buildConfigProvider.get());
    injectNav(instance, navProvider.get());
  }

  /**
   * Sets only buildConfigProvider and leaves the fragment's other fields untouched.
   */
  public static void injectBuildConfigProvider(ProductPageFragment instance,
      BuildConfigProvider buildConfigProvider) {
    instance.buildConfigProvider = buildConfigProvider;
  }

  /**
   * Sets only the navigator field.
   */
  public static void injectNav(ProductPageFragment instance, Navigator nav) {
    instance.nav = nav;
  }
}
