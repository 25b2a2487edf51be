/*
 * Fills a BasketSelectPosFragment's injected fields from two held providers. injectMembers first
 * sets analytics through BaseFragment_MembersInjector, which handles the base fragment's field,
 * then sets nav directly. Each call takes fresh values from both providers.
 */
package ru.melvilor.dmbonus.presentation.cart.basketselectpos;

import cv.a_2;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.presentation.BaseFragment_MembersInjector;

import ru.melvilor.dmbonus.analytics.Analytics;

public final class BasketSelectPosFragment_MembersInjector implements a_2<BasketSelectPosFragment> {
  private final pw.a_2<Analytics> analyticsProvider;

  private final pw.a_2<Navigator> navProvider;

  public BasketSelectPosFragment_MembersInjector(pw.a_2<Analytics> analyticsProvider,
      pw.a_2<Navigator> navProvider) {
    this.analyticsProvider = analyticsProvider;
    this.navProvider = navProvider;
  }

  public static a_2<BasketSelectPosFragment> create(
      pw.a_2<Analytics> analyticsProvider, pw.a_2<Navigator> navProvider) {
    return new BasketSelectPosFragment_MembersInjector(analyticsProvider, navProvider);
  }

  @Override
  public void injectMembers(BasketSelectPosFragment instance) {
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectNav(instance, navProvider.get());
  }

  /**
   * Assigns the field directly, so nav must stay accessible from this package and cannot be
   * private.
   */
  public static void injectNav(BasketSelectPosFragment instance, Navigator nav) {
    instance.nav = nav;
  }
}
