/*
 * Fills a UiDemoFragment's injectable members from an analytics provider and a navigator provider.
 * injectMembers resolves both providers on every call. It hands the analytics value to
 * BaseFragment_MembersInjector.injectAnalytics and assigns nav through the static injectNav.
 */
package ru.melvilor.dmbonus.presentation.uidemo;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.presentation.BaseFragment_MembersInjector;

public final class UiDemoFragment_MembersInjector implements MembersInjector<UiDemoFragment> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<Navigator> navProvider;

  public UiDemoFragment_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<Navigator> navProvider) {
    this.analyticsProvider = analyticsProvider;
    this.navProvider = navProvider;
  }

  public static MembersInjector<UiDemoFragment> create(Provider<Analytics> analyticsProvider,
      Provider<Navigator> navProvider) {
    return new UiDemoFragment_MembersInjector(analyticsProvider, navProvider);
  }

  @Override
  public void injectMembers(UiDemoFragment instance) {
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectNav(instance, navProvider.get());
  }

  /**
   * Writes the field directly, so nav must stay visible from this package, and a null navigator is
   * stored as is.
   */
  public static void injectNav(UiDemoFragment instance, Navigator nav) {
    instance.nav = nav;
  }
}
