/*
 * Fills a BoxSelectionFragment's dependency fields from five providers held since construction.
 * Under Dagger's MembersInjector contract, injectMembers runs on a fragment that already exists:
 * it pulls one value from each provider per call and writes it straight into the fragment, so the
 * target fields must be visible from this package. The exchanger goes through the static
 * injectExchanger, which other code can also call to set just that field.
 */
package ru.melvilor.dmbonus.product.presentation.boxselection;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType;
import ru.melvilor.dmbonus.exchanger.Exchanger;
import ru.melvilor.dmbonus.nav.Navigator;

public final class BoxSelectionFragment_MembersInjector implements MembersInjector<BoxSelectionFragment> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<ru.melvilor.dmbonus.analytics2api.reporters.screen.ScreenReporter> screenViewAnalyticsProvider;

  private final Provider<TrackerType> trackerTypeProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<Exchanger> exchangerProvider;

  public BoxSelectionFragment_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.screen.ScreenReporter> screenViewAnalyticsProvider,
      Provider<TrackerType> trackerTypeProvider, Provider<Navigator> navProvider,
      Provider<Exchanger> exchangerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.screenViewAnalyticsProvider = screenViewAnalyticsProvider;
    this.trackerTypeProvider = trackerTypeProvider;
    this.navProvider = navProvider;
    this.exchangerProvider = exchangerProvider;
  }

  public static MembersInjector<BoxSelectionFragment> create(
      Provider<Analytics> analyticsProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.screen.ScreenReporter> screenViewAnalyticsProvider,
      Provider<TrackerType> trackerTypeProvider, Provider<Navigator> navProvider,
      Provider<Exchanger> exchangerProvider) {
    return new BoxSelectionFragment_MembersInjector(analyticsProvider, screenViewAnalyticsProvider, trackerTypeProvider, navProvider, exchangerProvider);
  }

  @Override
  public void injectMembers(BoxSelectionFragment instance) {
    instance.analytics = analyticsProvider.get();
    instance.screenViewAnalytics = screenViewAnalyticsProvider.get();
    instance.trackerType = trackerTypeProvider.get();
    instance.nav = navProvider.get();
    injectExchanger(instance, exchangerProvider.get());
  }

  /**
   * Writes only the exchanger field and leaves the other four alone, so that dependency can be
   * injected by itself.
   */
  public static void injectExchanger(BoxSelectionFragment instance, Exchanger exchanger) {
    instance.exchanger = exchanger;
  }
}
