package ru.melvilor.dmbonus.presentation.uidemo;

import dagger.MembersInjector;

import pw.a_2;

import ru.melvilor.dmbonus.analytics.Analytics;

import navigation.Navigator;

import ru.melvilor.dmbonus.presentation.BaseFragment_MembersInjector;

public final class ComposeUiDemoFragment_MembersInjector implements MembersInjector<ComposeUiDemoFragment> {
  private final a_2<Analytics> analyticsProvider;

  private final a_2<Navigator> navProvider;

  public ComposeUiDemoFragment_MembersInjector(a_2<Analytics> analyticsProvider,
      a_2<Navigator> navProvider) {
    this.analyticsProvider = analyticsProvider;
    this.navProvider = navProvider;
  }

  public static MembersInjector<ComposeUiDemoFragment> create(a_2<Analytics> analyticsProvider,
      a_2<Navigator> navProvider) {
    return new ComposeUiDemoFragment_MembersInjector(analyticsProvider, navProvider);
  }

  @Override
  public void injectMembers(ComposeUiDemoFragment instance) {
    // The base fragment's analytics field is set through the base injector before nav.
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectNav(instance, navProvider.get());
  }

  public static void injectNav(ComposeUiDemoFragment instance, Navigator nav) {
    // This is a direct field write, so nav must stay non-private and visible from this package.
    instance.nav = nav;
  }
}
