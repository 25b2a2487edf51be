package ru.melvilor.dmbonus.presentation.onboarding;

import exchanger.Exchanger;

import navigation.Navigator;

import pw.a_2;

/**
 * Each get() reads both providers and builds a new OnboardingViewModel; nothing is cached here.
 */
public final class OnboardingViewModel_Factory implements a_2 {
  private final a_2<Exchanger> exchangerProvider;

  private final a_2<Navigator> navProvider;

  public OnboardingViewModel_Factory(a_2<Exchanger> exchangerProvider,
      a_2<Navigator> navProvider) {
    this.exchangerProvider = exchangerProvider;
    this.navProvider = navProvider;
  }

  @Override
  public OnboardingViewModel get() {
    return newInstance(exchangerProvider.get(), navProvider.get());
  }

  public static OnboardingViewModel_Factory create(a_2<Exchanger> exchangerProvider,
      a_2<Navigator> navProvider) {
    return new OnboardingViewModel_Factory(exchangerProvider, navProvider);
  }

  /**
   * Lets callers that already hold the dependencies build the view model directly.
   */
  public static OnboardingViewModel newInstance(Exchanger exchanger, Navigator nav) {
    return new OnboardingViewModel(exchanger, nav);
  }
}
