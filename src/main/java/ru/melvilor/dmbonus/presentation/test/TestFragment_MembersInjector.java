package ru.melvilor.dmbonus.presentation.test;

import dagger.MembersInjector;

import pw.a_2;

import ru.melvilor.dmbonus.analytics.Analytics;

import navigation.Navigator;

import exchanger.Exchanger;

import ru.melvilor.dmbonus.presentation.BaseFragment_MembersInjector;

public final class TestFragment_MembersInjector implements MembersInjector<TestFragment> {
  private final a_2<Analytics> analyticsProvider;

  private final a_2<Navigator> navProvider;

  private final a_2<Exchanger> exchangerProvider;

  public TestFragment_MembersInjector(a_2<Analytics> analyticsProvider,
      a_2<Navigator> navProvider, a_2<Exchanger> exchangerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.navProvider = navProvider;
    this.exchangerProvider = exchangerProvider;
  }

  public static MembersInjector<TestFragment> create(a_2<Analytics> analyticsProvider,
      a_2<Navigator> navProvider, a_2<Exchanger> exchangerProvider) {
    return new TestFragment_MembersInjector(analyticsProvider, navProvider, exchangerProvider);
  }

  @Override
  public void injectMembers(TestFragment instance) {
    // The base fragment's analytics field is set first, through the base injector, then this
    // class's own fields.
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    // Each dependency is fetched once per injection. Injecting twice may assign different objects.
    injectNav(instance, navProvider.get());
    injectExchanger(instance, exchangerProvider.get());
  }

  public static void injectNav(TestFragment instance, Navigator nav) {
    // This is a direct field write, so the field must stay visible from this package.
    instance.nav = nav;
  }

  public static void injectExchanger(TestFragment instance, Exchanger exchanger) {
    instance.exchanger = exchanger;
  }
}
