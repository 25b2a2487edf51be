/*
 * Fills the injectable fields of a ReviewsMediaGalleryFragment from seven providers kept since
 * construction. injectMembers calls get() on each provider once per fragment and writes the result
 * into the matching field. Six fields are assigned directly, and resManager goes through the
 * public static injectResManager, which other code can call on its own. create only forwards to
 * the constructor in the same parameter order.
 */
package ru.melvilor.dmbonus.newreviews.presentation.mediagallery.gallery;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType;
import ru.melvilor.dmbonus.basepresentation.bottomNavigationDelegate.BottomNavigationDelegate;
import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

/**
 * The injector holds no per-fragment state, so one instance can serve any number of fragments.
 */
public final class ReviewsMediaGalleryFragment_MembersInjector implements MembersInjector<ReviewsMediaGalleryFragment> {
  private final Provider<BottomNavigationDelegate> bottomNavigationDelegateProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ru.melvilor.dmbonus.analytics2api.reporters.screen.ScreenReporter> screenViewAnalyticsProvider;

  private final Provider<TrackerType> trackerTypeProvider;

  private final Provider<ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.screen.TriggerScreenReporter> triggerScreenViewAnalyticsProvider;

  private final Provider<PresentationDependencies> dependencyProvider;

  private final Provider<ResourceManager> resManagerProvider;

  public ReviewsMediaGalleryFragment_MembersInjector(
      Provider<BottomNavigationDelegate> bottomNavigationDelegateProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.screen.ScreenReporter> screenViewAnalyticsProvider,
      Provider<TrackerType> trackerTypeProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.screen.TriggerScreenReporter> triggerScreenViewAnalyticsProvider,
      Provider<PresentationDependencies> dependencyProvider,
      Provider<ResourceManager> resManagerProvider) {
    this.bottomNavigationDelegateProvider = bottomNavigationDelegateProvider;
    this.analyticsProvider = analyticsProvider;
    this.screenViewAnalyticsProvider = screenViewAnalyticsProvider;
    this.trackerTypeProvider = trackerTypeProvider;
    this.triggerScreenViewAnalyticsProvider = triggerScreenViewAnalyticsProvider;
    this.dependencyProvider = dependencyProvider;
    this.resManagerProvider = resManagerProvider;
  }

  /**
   * No null checks happen here; a null provider is stored and only fails when injectMembers calls
   * get() on it.
   */
  public static MembersInjector<ReviewsMediaGalleryFragment> create(
      Provider<BottomNavigationDelegate> bottomNavigationDelegateProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.screen.ScreenReporter> screenViewAnalyticsProvider,
      Provider<TrackerType> trackerTypeProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.screen.TriggerScreenReporter> triggerScreenViewAnalyticsProvider,
      Provider<PresentationDependencies> dependencyProvider,
      Provider<ResourceManager> resManagerProvider) {
    return new ReviewsMediaGalleryFragment_MembersInjector(bottomNavigationDelegateProvider, analyticsProvider, screenViewAnalyticsProvider, trackerTypeProvider, triggerScreenViewAnalyticsProvider, dependencyProvider, resManagerProvider);
  }

  /**
   * Sets resManager alone, without building an injector or touching the other six fields.
   */
  public static void injectResManager(ReviewsMediaGalleryFragment instance,
      ResourceManager resManager) {
    instance.resManager = resManager;
  }

  /**
   * Assignments run in the listed order, so if one provider's get() throws, fields set earlier
   * stay set and the rest, including resManager, keep their prior values.
   */
  @Override
  public void injectMembers(ReviewsMediaGalleryFragment instance) {
    instance.bottomNavigationDelegate = bottomNavigationDelegateProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.screenViewAnalytics = screenViewAnalyticsProvider.get();
    instance.trackerType = trackerTypeProvider.get();
    instance.triggerScreenViewAnalytics = triggerScreenViewAnalyticsProvider.get();
    // Same field name as on ReviewsMediaGalleryViewModel, but this is the fragment's own field,
    // drawn from this injector's own provider field.
    instance.dependencyProvider = dependencyProvider.get();
    injectResManager(instance, resManagerProvider.get());
  }
}
