/*
 * Fills a PromoPageFragment's injected fields from two providers: injectMembers takes one
 * Analytics and one Navigator per call and hands them to static setters.
 */
package ru.melvilor.dmbonus.presentation.promopage;

import ru.melvilor.dmbonus.analytics.Analytics;

import cv.a_2;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.presentation.BaseFragment_MembersInjector;

public final class PromoPageFragment_MembersInjector implements a_2<PromoPageFragment> {
  private final pw.a_2<Analytics> analyticsProvider;

  private final pw.a_2<Navigator> navProvider;

  public PromoPageFragment_MembersInjector(pw.a_2<Analytics> analyticsProvider,
      pw.a_2<Navigator> navProvider) {
    this.analyticsProvider = analyticsProvider;
    this.navProvider = navProvider;
  }

  public static a_2<PromoPageFragment> create(pw.a_2<Analytics> analyticsProvider,
      pw.a_2<Navigator> navProvider) {
    return new PromoPageFragment_MembersInjector(analyticsProvider, navProvider);
  }

  @Override
  public void injectMembers(PromoPageFragment instance) {
    // Analytics is assigned through BaseFragment_MembersInjector's static setter rather than a
    // setter of this class, and it is set before nav.
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectNav(instance, navProvider.get());
  }

  /**
   * Assigns the field directly, so nav must stay non-private and visible from this package.
   */
  public static void injectNav(PromoPageFragment instance, Navigator nav) {
    instance.nav = nav;
  }
}
