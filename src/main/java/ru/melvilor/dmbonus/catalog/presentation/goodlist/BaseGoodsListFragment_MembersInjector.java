/*
 * Fills the injectable fields of a BaseGoodsListFragment, or any subclass passed in, from fifteen
 * providers held since construction. injectMembers reads every provider once per call and writes
 * each result into the matching field. The exception is screenMeasure, which receives a lazy
 * wrapper, so the measure object is created only on first use and then reused. Seven of the fields
 * also have public static inject helpers so each can be set alone. injectMembers routes those
 * seven fields through the helpers, so changing a helper affects both paths.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.advertisement.presentation.delegate.AdsLabelDelegate;
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType;
import ru.melvilor.dmbonus.basepresentation.bottomNavigationDelegate.BottomNavigationDelegate;
import ru.melvilor.dmbonus.basepresentation.CurrentScreenInfoSource;
import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;
import ru.melvilor.dmbonus.basepresentation.apm.ScreenMeasure;
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider;
import ru.melvilor.dmbonus.catalog.presentation.delegates.FiltersViewDelegate;
import ru.melvilor.dmbonus.exchanger.Exchanger;
import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.preferences.AppPreferences;

public final class BaseGoodsListFragment_MembersInjector implements MembersInjector<BaseGoodsListFragment> {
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

  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<FeatureFlags> featureProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<FiltersViewDelegate> filtersViewDelegateProvider;

  private final Provider<AdsLabelDelegate> markAdvertisementDelegateProvider;

  /**
   * Providers are stored, not called, so no dependency is built until injectMembers runs. The
   * parameter order here must match create and the order the fields are listed in.
   */
  public BaseGoodsListFragment_MembersInjector(Provider<CurrentScreenInfoSource> currentScreenInfoSource,
      Provider<BottomNavigationDelegate> bottomNavigationDelegate, Provider<Analytics> analytics,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.screen.ScreenReporter> screenViewAnalytics, Provider<TrackerType> trackerType,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.screen.TriggerScreenReporter> triggerScreenViewAnalytics,
      Provider<PresentationDependencies> dependency, Provider<ScreenMeasure> screenMeasure,
      Provider<BuildConfigProvider> buildConfigProvider, Provider<Navigator> nav,
      Provider<AppPreferences> dmPreferences, Provider<FeatureFlags> feature, Provider<Exchanger> exchanger,
      Provider<FiltersViewDelegate> filtersViewDelegate,
      Provider<AdsLabelDelegate> markAdvertisementDelegate) {
    this.currentScreenInfoSourceProvider = currentScreenInfoSource;
    this.bottomNavigationDelegateProvider = bottomNavigationDelegate;
    this.analyticsProvider = analytics;
    this.screenViewAnalyticsProvider = screenViewAnalytics;
    this.trackerTypeProvider = trackerType;
    this.triggerScreenViewAnalyticsProvider = triggerScreenViewAnalytics;
    this.dependencyProvider = dependency;
    this.screenMeasureProvider = screenMeasure;
    this.buildConfigProvider = buildConfigProvider;
    this.navProvider = nav;
    this.dmPreferencesProvider = dmPreferences;
    this.featureProvider = feature;
    this.exchangerProvider = exchanger;
    this.filtersViewDelegateProvider = filtersViewDelegate;
    this.markAdvertisementDelegateProvider = markAdvertisementDelegate;
  }

  /**
   * Arguments are passed on to the constructor by position, so their order must stay the same in
   * both signatures. Callers see only the MembersInjector interface.
   */
  public static MembersInjector<BaseGoodsListFragment> create(
      Provider<CurrentScreenInfoSource> currentScreenInfoSource,
      Provider<BottomNavigationDelegate> bottomNavigationDelegate, Provider<Analytics> analytics,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.screen.ScreenReporter> screenViewAnalytics, Provider<TrackerType> trackerType,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.screen.TriggerScreenReporter> triggerScreenViewAnalytics,
      Provider<PresentationDependencies> dependency, Provider<ScreenMeasure> screenMeasure,
      Provider<BuildConfigProvider> buildConfigProvider, Provider<Navigator> nav,
      Provider<AppPreferences> dmPreferences, Provider<FeatureFlags> feature, Provider<Exchanger> exchanger,
      Provider<FiltersViewDelegate> filtersViewDelegate,
      Provider<AdsLabelDelegate> markAdvertisementDelegate) {
    return new BaseGoodsListFragment_MembersInjector(currentScreenInfoSource, bottomNavigationDelegate, analytics, screenViewAnalytics, trackerType, triggerScreenViewAnalytics, dependency, screenMeasure, buildConfigProvider, nav, dmPreferences, feature, exchanger, filtersViewDelegate, markAdvertisementDelegate);
  }

  /**
   * Public static setters like this one write a single field without needing a provider, so a
   * caller can fill that field alone. injectMembers uses these setters for the last seven fields.
   */
  public static void injectBuildConfigProvider(BaseGoodsListFragment instance,
      BuildConfigProvider buildConfigProvider) {
    instance.buildConfigProvider = buildConfigProvider;
  }

  public static void injectDmPreferences(BaseGoodsListFragment instance,
      AppPreferences dmPreferences) {
    instance.dmPreferences = dmPreferences;
  }

  public static void injectExchanger(BaseGoodsListFragment instance, Exchanger exchanger) {
    instance.exchanger = exchanger;
  }

  public static void injectFeature(BaseGoodsListFragment instance, FeatureFlags feature) {
    instance.feature = feature;
  }

  public static void injectFiltersViewDelegate(BaseGoodsListFragment instance,
      FiltersViewDelegate filtersViewDelegate) {
    instance.filtersViewDelegate = filtersViewDelegate;
  }

  public static void injectMarkAdvertisementDelegate(BaseGoodsListFragment instance,
      AdsLabelDelegate markAdvertisementDelegate) {
    instance.markAdvertisementDelegate = markAdvertisementDelegate;
  }

  public static void injectNav(BaseGoodsListFragment instance, Navigator nav) {
    instance.nav = nav;
  }

  @Override
  public void injectMembers(BaseGoodsListFragment instance) {
    // Each get() runs again on every injectMembers call, so whether fragments share the same
    // object depends on the binding behind each provider.
    instance.currentScreenInfoSource = currentScreenInfoSourceProvider.get();
    instance.bottomNavigationDelegate = bottomNavigationDelegateProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.screenViewAnalytics = screenViewAnalyticsProvider.get();
    instance.trackerType = trackerTypeProvider.get();
    instance.triggerScreenViewAnalytics = triggerScreenViewAnalyticsProvider.get();
    // The fragment field named dependencyProvider receives the resolved PresentationDependencies
    // instance, not a provider.
    instance.dependencyProvider = dependencyProvider.get();
    // Only this field gets a DoubleCheck lazy wrapper. The ScreenMeasure is built on the first
    // get() on the wrapper and the same object is returned afterwards, so injection itself does
    // not construct it.
    instance.screenMeasure = dagger.internal.DoubleCheck.lazy(screenMeasureProvider);
    // From here on, each field goes through its static helper, so changing a helper's assignment
    // also changes what injectMembers does.
    injectBuildConfigProvider(instance, buildConfigProvider.get());
    injectNav(instance, navProvider.get());
    injectDmPreferences(instance, dmPreferencesProvider.get());
    injectFeature(instance, featureProvider.get());
    injectExchanger(instance, exchangerProvider.get());
    injectFiltersViewDelegate(instance, filtersViewDelegateProvider.get());
    injectMarkAdvertisementDelegate(instance, markAdvertisementDelegateProvider.get());
  }
}
