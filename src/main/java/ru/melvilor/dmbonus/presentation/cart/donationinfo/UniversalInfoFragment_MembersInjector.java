/*
 * Fills the injectable fields of a UniversalInfoFragment from two stored pw.a_2 providers.
 * injectMembers first reads the analytics provider and hands its value to the base bottom-sheet
 * fragment's injector. It then reads the navigator provider and assigns that value through
 * injectNav.
 */
package ru.melvilor.dmbonus.presentation.cart.donationinfo;

import cv.a_2;

import ru.melvilor.dmbonus.analytics.Analytics;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.presentation.BaseBottomSheetFragment_MembersInjector;

public final class UniversalInfoFragment_MembersInjector implements a_2<UniversalInfoFragment> {
  private final pw.a_2<Analytics> analyticsProvider;

  private final pw.a_2<Navigator> navProvider;

  public UniversalInfoFragment_MembersInjector(pw.a_2<Analytics> analyticsProvider,
      pw.a_2<Navigator> navProvider) {
    this.analyticsProvider = analyticsProvider;
    this.navProvider = navProvider;
  }

  public static a_2<UniversalInfoFragment> create(pw.a_2<Analytics> analyticsProvider,
      pw.a_2<Navigator> navProvider) {
    return new UniversalInfoFragment_MembersInjector(analyticsProvider, navProvider);
  }

  @Override
  public void injectMembers(UniversalInfoFragment instance) {
    BaseBottomSheetFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectNav(instance, navProvider.get());
  }

  public static void injectNav(UniversalInfoFragment instance, Navigator nav) {
    // The field is written directly from another class, so nav can't be private and must stay
    // visible within this package.
    instance.nav = nav;
  }
}
