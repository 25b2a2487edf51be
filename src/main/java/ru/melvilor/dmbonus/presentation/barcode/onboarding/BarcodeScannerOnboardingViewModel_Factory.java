/*
 * Builds BarcodeScannerOnboardingViewModel objects from a Navigator provider and an Exchanger
 * provider. The providers stay untouched until get runs; get resolves the navigator and then the
 * exchanger and hands both to newInstance. Every get call returns a new view model.
 */
package ru.melvilor.dmbonus.presentation.barcode.onboarding;

import javax.inject.Provider;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import ru.melvilor.dmbonus.nav.Navigator;

public final class BarcodeScannerOnboardingViewModel_Factory implements Provider<BarcodeScannerOnboardingViewModel> {
  private final Provider<Navigator> navProvider;

  private final Provider<Exchanger> exchangerProvider;

  public BarcodeScannerOnboardingViewModel_Factory(Provider<Navigator> navProvider,
      Provider<Exchanger> exchangerProvider) {
    this.navProvider = navProvider;
    this.exchangerProvider = exchangerProvider;
  }

  @Override
  public BarcodeScannerOnboardingViewModel get() {
    return newInstance(navProvider.get(), exchangerProvider.get());
  }

  public static BarcodeScannerOnboardingViewModel_Factory create(Provider<Navigator> navProvider,
      Provider<Exchanger> exchangerProvider) {
    return new BarcodeScannerOnboardingViewModel_Factory(navProvider, exchangerProvider);
  }

  /**
   * The argument order follows the view model constructor, with the navigator first and the
   * exchanger second.
   */
  public static BarcodeScannerOnboardingViewModel newInstance(Navigator nav, Exchanger exchanger) {
    return new BarcodeScannerOnboardingViewModel(nav, exchanger);
  }
}
