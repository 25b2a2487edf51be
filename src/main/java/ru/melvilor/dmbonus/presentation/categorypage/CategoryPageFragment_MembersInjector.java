/*
 * Fills a CategoryPageFragment's injected fields from two stored pw.a_2 providers. injectMembers
 * first sets analytics through BaseFragment_MembersInjector and then assigns nav directly. The
 * constructor and create() only store the providers, so neither value is fetched until
 * injectMembers runs.
 */
package ru.melvilor.dmbonus.presentation.categorypage;

import ru.melvilor.dmbonus.analytics.Analytics;

import cv.a_2;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.presentation.BaseFragment_MembersInjector;

public final class CategoryPageFragment_MembersInjector implements a_2<CategoryPageFragment> {
  private final pw.a_2<Analytics> analyticsProvider;

  private final pw.a_2<Navigator> navProvider;

  public CategoryPageFragment_MembersInjector(pw.a_2<Analytics> analyticsProvider,
      pw.a_2<Navigator> navProvider) {
    this.analyticsProvider = analyticsProvider;
    this.navProvider = navProvider;
  }

  public static a_2<CategoryPageFragment> create(pw.a_2<Analytics> analyticsProvider,
      pw.a_2<Navigator> navProvider) {
    return new CategoryPageFragment_MembersInjector(analyticsProvider, navProvider);
  }

  @Override
  public void injectMembers(CategoryPageFragment instance) {
    // Analytics is fetched and set before nav is fetched, so if the analytics provider throws, nav
    // stays unset.
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectNav(instance, navProvider.get());
  }

  /**
   * Public and static, so a Navigator can be placed on the fragment without a provider. It writes
   * the field directly and stores null as given.
   */
  public static void injectNav(CategoryPageFragment instance, Navigator nav) {
    instance.nav = nav;
  }
}
