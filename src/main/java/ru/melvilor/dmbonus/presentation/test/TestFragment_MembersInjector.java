/*
 * Fills the injectable fields of a TestFragment from three providers: analytics, navigator and
 * exchanger. injectMembers resolves each provider once per call and assigns the values in that
 * order. The analytics value is passed to BaseFragment_MembersInjector.injectAnalytics, while nav
 * and exchanger are set by this class's own static helpers.
 */
package ru.melvilor.dmbonus.presentation.test;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import ru.melvilor.dmbonus.presentation.BaseFragment_MembersInjector;

public final class TestFragment_MembersInjector implements MembersInjector<TestFragment> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<Exchanger> exchangerProvider;

  public TestFragment_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<Navigator> navProvider, Provider<Exchanger> exchangerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.navProvider = navProvider;
    this.exchangerProvider = exchangerProvider;
  }

  public static MembersInjector<TestFragment> create(Provider<Analytics> analyticsProvider,
      Provider<Navigator> navProvider, Provider<Exchanger> exchangerProvider) {
    return new TestFragment_MembersInjector(analyticsProvider, navProvider, exchangerProvider);
  }

  @Override
  public void injectMembers(TestFragment instance) {
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectNav(instance, navProvider.get());
    injectExchanger(instance, exchangerProvider.get());
  }

  /**
   * Assigns the field directly, so nav on TestFragment must stay visible from this package. The
   * value is stored without a null check, and the same goes for exchanger in injectExchanger
   * below.
   */
  public static void injectNav(TestFragment instance, Navigator nav) {
    instance.nav = nav;
  }

  public static void injectExchanger(TestFragment instance, Exchanger exchanger) {
    instance.exchanger = exchanger;
  }
}
