/*
 * Fills the injectable fields of a CityAndDeliveryFragment from two providers. injectMembers first
 * sets analytics through the base fragment's injector, then sets nav directly.
 */
package ru.melvilor.dmbonus.presentation.cart.delivery;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.analytics.Analytics;

import ru.melvilor.dmbonus.presentation.BaseFragment_MembersInjector;

public final class CityAndDeliveryFragment_MembersInjector implements MembersInjector<CityAndDeliveryFragment> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<Navigator> navProvider;

  public CityAndDeliveryFragment_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<Navigator> navProvider) {
    this.analyticsProvider = analyticsProvider;
    this.navProvider = navProvider;
  }

  public static MembersInjector<CityAndDeliveryFragment> create(Provider<Analytics> analyticsProvider,
      Provider<Navigator> navProvider) {
    return new CityAndDeliveryFragment_MembersInjector(analyticsProvider, navProvider);
  }

  @Override
  public void injectMembers(CityAndDeliveryFragment instance) {
    // Each provider is queried on every injectMembers call.
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectNav(instance, navProvider.get());
  }

  public static void injectNav(CityAndDeliveryFragment instance, Navigator nav) {
    // Direct assignment requires nav to be at least package-visible in CityAndDeliveryFragment.
    instance.nav = nav;
  }
}
