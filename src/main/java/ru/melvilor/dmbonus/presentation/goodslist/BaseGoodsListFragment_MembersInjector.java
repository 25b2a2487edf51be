/*
 * Fills the fields of a BaseGoodsListFragment. injectMembers sets analytics through the
 * BaseFragment helper and then assigns the navigator straight to the fragment's nav field.
 */
package ru.melvilor.dmbonus.presentation.goodslist;

import cv.a_2;

import ru.melvilor.dmbonus.analytics.Analytics;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.presentation.BaseFragment_MembersInjector;

public final class BaseGoodsListFragment_MembersInjector implements a_2<BaseGoodsListFragment> {
  private final pw.a_2<Analytics> analyticsProvider;

  private final pw.a_2<Navigator> navProvider;

  public BaseGoodsListFragment_MembersInjector(pw.a_2<Analytics> analyticsProvider,
      pw.a_2<Navigator> navProvider) {
    this.analyticsProvider = analyticsProvider;
    this.navProvider = navProvider;
  }

  public static a_2<BaseGoodsListFragment> create(
      pw.a_2<Analytics> analyticsProvider, pw.a_2<Navigator> navProvider) {
    return new BaseGoodsListFragment_MembersInjector(analyticsProvider, navProvider);
  }

  @Override
  public void injectMembers(BaseGoodsListFragment instance) {
    // Analytics goes through the parent injector's static helper, so the base-class field is set
    // before nav.
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectNav(instance, navProvider.get());
  }

  /**
   * Public and static, so it can be called without an injector instance. It assigns nav
   * unconditionally, including null.
   */
  public static void injectNav(BaseGoodsListFragment instance, Navigator nav) {
    instance.nav = nav;
  }
}
