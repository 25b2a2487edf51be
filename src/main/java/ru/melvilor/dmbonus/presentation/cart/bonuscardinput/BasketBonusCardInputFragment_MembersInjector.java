/*
 * Fills a BasketBonusCardInputFragment's injected fields from two providers. The analytics value
 * goes through the base bottom-sheet injector, and the navigator is set directly. The providers
 * are kept from construction and are read again on each injectMembers call.
 */
package ru.melvilor.dmbonus.presentation.cart.bonuscardinput;

import cv.a_2;

import ru.melvilor.dmbonus.presentation.BaseBottomSheetFragment_MembersInjector;

import ru.melvilor.dmbonus.analytics.Analytics;

import ru.melvilor.dmbonus.nav.Navigator;

public final class BasketBonusCardInputFragment_MembersInjector implements a_2<BasketBonusCardInputFragment> {
  private final pw.a_2<Analytics> analyticsProvider;

  private final pw.a_2<Navigator> navProvider;

  public BasketBonusCardInputFragment_MembersInjector(pw.a_2<Analytics> analyticsProvider,
      pw.a_2<Navigator> navProvider) {
    this.analyticsProvider = analyticsProvider;
    this.navProvider = navProvider;
  }

  public static a_2<BasketBonusCardInputFragment> create(
      pw.a_2<Analytics> analyticsProvider, pw.a_2<Navigator> navProvider) {
    return new BasketBonusCardInputFragment_MembersInjector(analyticsProvider, navProvider);
  }

  /**
   * Assigns the fragment's nav field directly, so that field must stay reachable from this
   * package.
   */
  public static void injectNav(BasketBonusCardInputFragment instance, Navigator nav) {
    instance.nav = nav;
  }

  @Override
  public void injectMembers(BasketBonusCardInputFragment instance) {
    // Analytics is set first, then the navigator, and each provider is asked for a value on every
    // injection.
    BaseBottomSheetFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectNav(instance, navProvider.get());
  }
}
