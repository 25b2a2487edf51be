/*
 * Fills in a BasketSelectShopFragment's injected fields. Each injectMembers call asks both
 * providers for a value and assigns them. The Analytics goes through the base fragment's injector
 * and the Navigator through injectNav.
 */
package ru.melvilor.dmbonus.presentation.cart.basketselectshop;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvilor.dmbonus.presentation.BaseFragment_MembersInjector;

import ru.melvilor.dmbonus.analytics.Analytics;

import ru.melvilor.dmbonus.nav.Navigator;

public final class BasketSelectShopFragment_MembersInjector implements MembersInjector<BasketSelectShopFragment> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<Navigator> navProvider;

  public BasketSelectShopFragment_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<Navigator> navProvider) {
    this.analyticsProvider = analyticsProvider;
    this.navProvider = navProvider;
  }

  public static MembersInjector<BasketSelectShopFragment> create(
      Provider<Analytics> analyticsProvider,
      Provider<Navigator> navProvider) {
    return new BasketSelectShopFragment_MembersInjector(analyticsProvider, navProvider);
  }

  @Override
  public void injectMembers(BasketSelectShopFragment instance) {
    // Analytics is assigned by BaseFragment_MembersInjector, so that field belongs to the base
    // fragment, not to this class.
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectNav(instance, navProvider.get());
  }

  /**
   * Static, so a component can set the navigator without building this injector; the value is
   * written as given, with no null check.
   */
  public static void injectNav(BasketSelectShopFragment instance, Navigator nav) {
    instance.nav = nav;
  }
}
