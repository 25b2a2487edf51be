/*
 * Creates OnboardingViewModel instances from an Exchanger and a Navigator, each taken from its own
 * provider.
 */
package ru.melvilor.dmbonus.presentation.onboarding;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import ru.melvilor.dmbonus.nav.Navigator;

import javax.inject.Provider;

public final class OnboardingViewModel_Factory implements Provider {
  private final Provider<Exchanger> exchangerProvider;

  private final Provider<Navigator> navProvider;

  public OnboardingViewModel_Factory(Provider<Exchanger> exchangerProvider,
      Provider<Navigator> navProvider) {
    this.exchangerProvider = exchangerProvider;
    this.navProvider = navProvider;
  }

  @Override
  public OnboardingViewModel get() {
    // Each call asks each provider once, then constructs a new view model; this factory caches no
    // instance.
    return newInstance(exchangerProvider.get(), navProvider.get());
  }

  public static OnboardingViewModel_Factory create(Provider<Exchanger> exchangerProvider,
      Provider<Navigator> navProvider) {
    return new OnboardingViewModel_Factory(exchangerProvider, navProvider);
  }

  /**
   * Builds the view model directly from ready values, skipping the providers.
   */
  public static OnboardingViewModel newInstance(Exchanger exchanger, Navigator nav) {
    return new OnboardingViewModel(exchanger, nav);
  }
}
