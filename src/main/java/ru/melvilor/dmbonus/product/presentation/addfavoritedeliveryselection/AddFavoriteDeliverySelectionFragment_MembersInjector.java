/*
 * Fills five fields of an already constructed AddFavoriteDeliverySelectionFragment from providers
 * given to create. injectMembers assigns the analytics, screen reporter, tracker type and
 * navigator directly. It routes the exchanger through the static injectExchanger, which other code
 * can also call to set that field alone.
 */
package ru.melvilor.dmbonus.product.presentation.addfavoritedeliveryselection;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType;
import ru.melvilor.dmbonus.exchanger.Exchanger;
import ru.melvilor.dmbonus.nav.Navigator;

public final class AddFavoriteDeliverySelectionFragment_MembersInjector implements MembersInjector<AddFavoriteDeliverySelectionFragment> {
  private final Provider<Analytics> analyticsProvider;

  /**
   * Supplies the ScreenReporter that becomes the fragment's screenViewAnalytics field.
   */
  private final Provider<ru.melvilor.dmbonus.analytics2api.reporters.screen.ScreenReporter> screenViewAnalyticsProvider;

  private final Provider<TrackerType> trackerTypeProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<Exchanger> exchangerProvider;

  public AddFavoriteDeliverySelectionFragment_MembersInjector(
      Provider<Analytics> analyticsProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.screen.ScreenReporter> screenViewAnalyticsProvider,
      Provider<TrackerType> trackerTypeProvider, Provider<Navigator> navProvider,
      Provider<Exchanger> exchangerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.screenViewAnalyticsProvider = screenViewAnalyticsProvider;
    this.trackerTypeProvider = trackerTypeProvider;
    this.navProvider = navProvider;
    this.exchangerProvider = exchangerProvider;
  }

  @Override
  public void injectMembers(AddFavoriteDeliverySelectionFragment instance) {
    instance.analytics = analyticsProvider.get();
    instance.screenViewAnalytics = screenViewAnalyticsProvider.get();
    instance.trackerType = trackerTypeProvider.get();
    instance.nav = navProvider.get();
    injectExchanger(instance, exchangerProvider.get());
  }

  public static MembersInjector<AddFavoriteDeliverySelectionFragment> create(
      Provider<Analytics> analyticsProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.screen.ScreenReporter> screenViewAnalyticsProvider,
      Provider<TrackerType> trackerTypeProvider, Provider<Navigator> navProvider,
      Provider<Exchanger> exchangerProvider) {
    return new AddFavoriteDeliverySelectionFragment_MembersInjector(analyticsProvider, screenViewAnalyticsProvider, trackerTypeProvider, navProvider, exchangerProvider);
  }

  /**
   * Sets only the exchanger field, so a caller can inject it without touching the other four
   * providers.
   */
  public static void injectExchanger(AddFavoriteDeliverySelectionFragment instance,
      Exchanger exchanger) {
    instance.exchanger = exchanger;
  }
}
