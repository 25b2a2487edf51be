/*
 * Fills a ComposeUiDemoFragment's injectable members from an analytics provider and a navigator
 * provider. injectMembers asks each provider for a value on every call. It passes the analytics
 * value to BaseFragment_MembersInjector.injectAnalytics and sets nav through the static injectNav,
 * which assigns the field directly.
 */
package ru.melvilor.dmbonus.presentation.uidemo;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.presentation.BaseFragment_MembersInjector;

public final class ComposeUiDemoFragment_MembersInjector implements MembersInjector<ComposeUiDemoFragment> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<Navigator> navProvider;

  public ComposeUiDemoFragment_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<Navigator> navProvider) {
    this.analyticsProvider = analyticsProvider;
    this.navProvider = navProvider;
  }

  public static MembersInjector<ComposeUiDemoFragment> create(Provider<Analytics> analyticsProvider,
      Provider<Navigator> navProvider) {
    return new ComposeUiDemoFragment_MembersInjector(analyticsProvider, navProvider);
  }

  @Override
  public void injectMembers(ComposeUiDemoFragment instance) {
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectNav(instance, navProvider.get());
  }

  /**
   * Being static, this can set the navigator without an injector instance; the field must stay
   * visible from this package, and no null check is made.
   */
  public static void injectNav(ComposeUiDemoFragment instance, Navigator nav) {
    instance.nav = nav;
  }
}
