/*
 * Fills a CourierAddressFragment's dependency fields from nine providers captured at construction.
 * injectMembers runs on a fragment that already exists and writes each field directly, in the
 * order the providers are declared, so the fields must be reachable from this package. Eight
 * dependencies are fetched eagerly, with one get() each per call. The screen measure is wrapped
 * instead, so its provider runs only when the fragment first asks for it. The resource manager
 * goes through the static injectResManager, which can also be called alone.
 */
package ru.melvilor.dmbonus.product.presentation.courieraddress;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType;
import ru.melvilor.dmbonus.basepresentation.bottomNavigationDelegate.BottomNavigationDelegate;
import ru.melvilor.dmbonus.basepresentation.CurrentScreenInfoSource;
import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;
import ru.melvilor.dmbonus.basepresentation.apm.ScreenMeasure;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class CourierAddressFragment_MembersInjector implements MembersInjector<CourierAddressFragment> {
  private final Provider<CurrentScreenInfoSource> currentScreenInfoSourceProvider;

  private final Provider<BottomNavigationDelegate> bottomNavigationDelegateProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ru.melvilor.dmbonus.analytics2api.reporters.screen.ScreenReporter> screenViewAnalyticsProvider;

  private final Provider<TrackerType> trackerTypeProvider;

  private final Provider<ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.screen.TriggerScreenReporter> triggerScreenViewAnalyticsProvider;

  private final Provider<PresentationDependencies> dependencyProvider;

  /**
   * Not read during injection itself; it backs the lazy handle given to the fragment, so it must
   * stay usable until the fragment first requests the value.
   */
  private final Provider<ScreenMeasure> screenMeasureProvider;

  private final Provider<ResourceManager> resManagerProvider;

  public CourierAddressFragment_MembersInjector(
      Provider<CurrentScreenInfoSource> currentScreenInfoSourceProvider,
      Provider<BottomNavigationDelegate> bottomNavigationDelegateProvider,
      Provider<Analytics> analyticsProvider, Provider<ru.melvilor.dmbonus.analytics2api.reporters.screen.ScreenReporter> screenViewAnalyticsProvider,
      Provider<TrackerType> trackerTypeProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.screen.TriggerScreenReporter> triggerScreenViewAnalyticsProvider,
      Provider<PresentationDependencies> dependencyProvider,
      Provider<ScreenMeasure> screenMeasureProvider,
      Provider<ResourceManager> resManagerProvider) {
    this.currentScreenInfoSourceProvider = currentScreenInfoSourceProvider;
    this.bottomNavigationDelegateProvider = bottomNavigationDelegateProvider;
    this.analyticsProvider = analyticsProvider;
    this.screenViewAnalyticsProvider = screenViewAnalyticsProvider;
    this.trackerTypeProvider = trackerTypeProvider;
    this.triggerScreenViewAnalyticsProvider = triggerScreenViewAnalyticsProvider;
    this.dependencyProvider = dependencyProvider;
    this.screenMeasureProvider = screenMeasureProvider;
    this.resManagerProvider = resManagerProvider;
  }

  /**
   * Static entry point that only forwards its nine arguments, unchanged and in the same order, to
   * the constructor.
   */
  public static MembersInjector<CourierAddressFragment> create(
      Provider<CurrentScreenInfoSource> currentScreenInfoSourceProvider,
      Provider<BottomNavigationDelegate> bottomNavigationDelegateProvider,
      Provider<Analytics> analyticsProvider, Provider<ru.melvilor.dmbonus.analytics2api.reporters.screen.ScreenReporter> screenViewAnalyticsProvider,
      Provider<TrackerType> trackerTypeProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.screen.TriggerScreenReporter> triggerScreenViewAnalyticsProvider,
      Provider<PresentationDependencies> dependencyProvider,
      Provider<ScreenMeasure> screenMeasureProvider,
      Provider<ResourceManager> resManagerProvider) {
    return new CourierAddressFragment_MembersInjector(currentScreenInfoSourceProvider, bottomNavigationDelegateProvider, analyticsProvider, screenViewAnalyticsProvider, trackerTypeProvider, triggerScreenViewAnalyticsProvider, dependencyProvider, screenMeasureProvider, resManagerProvider);
  }

  @Override
  public void injectMembers(CourierAddressFragment instance) {
    // If a provider throws here, injection stops part way: the earlier fields are already written
    // and the later ones stay unset.
    instance.currentScreenInfoSource = currentScreenInfoSourceProvider.get();
    instance.bottomNavigationDelegate = bottomNavigationDelegateProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.screenViewAnalytics = screenViewAnalyticsProvider.get();
    instance.trackerType = trackerTypeProvider.get();
    instance.triggerScreenViewAnalytics = triggerScreenViewAnalyticsProvider.get();
    // The fragment's field named dependencyProvider receives the resolved PresentationDependencies
    // value, not a provider.
    instance.dependencyProvider = dependencyProvider.get();
    // DoubleCheck.lazy returns a Lazy that calls screenMeasureProvider on its first get() and
    // caches the result behind double-checked locking, so later get() calls on this fragment's
    // handle return the same ScreenMeasure. Each injection makes a new Lazy, so the caching is per
    // fragment unless the provider itself returns a shared instance.
    instance.screenMeasure = DoubleCheck.lazy(screenMeasureProvider);
    injectResManager(instance, resManagerProvider.get());
  }

  /**
   * Sets only the resource manager field; injectMembers calls it as its last step.
   */
  public static void injectResManager(CourierAddressFragment instance, ResourceManager resManager) {
    instance.resManager = resManager;
  }
}
