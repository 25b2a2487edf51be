package ru.melvilor.dmbonus.presentation.uidemo;

import dagger.MembersInjector;

import pw.a_2;

import ru.melvilor.dmbonus.analytics.Analytics;

import navigation.Navigator;

import ru.melvilor.dmbonus.presentation.BaseFragment_MembersInjector;

public final class UiDemoFragment_MembersInjector implements MembersInjector<UiDemoFragment> {
  private final a_2<Analytics> analyticsProvider;

  private final a_2<Navigator> navProvider;

  public UiDemoFragment_MembersInjector(a_2<Analytics> analyticsProvider,
      a_2<Navigator> navProvider) {
    this.analyticsProvider = analyticsProvider;
    this.navProvider = navProvider;
  }

  public static MembersInjector<UiDemoFragment> create(a_2<Analytics> analyticsProvider,
      a_2<Navigator> navProvider) {
    return new UiDemoFragment_MembersInjector(analyticsProvider, navProvider);
  }

  @Override
  public void injectMembers(UiDemoFragment instance) {
    // The base fragment's analytics field is set through the base injector before nav.
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectNav(instance, navProvider.get());
  }

  public static void injectNav(UiDemoFragment instance, Navigator nav) {
    // This is a direct field write, so nav must stay visible from this package.
    instance.nav = nav;
  }
}
