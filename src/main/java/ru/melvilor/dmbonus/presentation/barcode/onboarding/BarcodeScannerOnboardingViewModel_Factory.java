package ru.melvilor.dmbonus.presentation.barcode.onboarding;

import pw.a_2;

import exchanger.Exchanger;

import navigation.Navigator;

/**
 * The onboarding view model needs only a navigator and an exchanger, kept unresolved until get().
 */
public final class BarcodeScannerOnboardingViewModel_Factory implements a_2<BarcodeScannerOnboardingViewModel> {
  private final a_2<Navigator> navProvider;

  private final a_2<Exchanger> exchangerProvider;

  public BarcodeScannerOnboardingViewModel_Factory(a_2<Navigator> navProvider,
      a_2<Exchanger> exchangerProvider) {
    this.navProvider = navProvider;
    this.exchangerProvider = exchangerProvider;
  }

  @Override
  public BarcodeScannerOnboardingViewModel get() {
    // Resolves both sources on each call, navigator first, and returns a new view model.
    return newInstance(navProvider.get(), exchangerProvider.get());
  }

  public static BarcodeScannerOnboardingViewModel_Factory create(a_2<Navigator> navProvider,
      a_2<Exchanger> exchangerProvider) {
    return new BarcodeScannerOnboardingViewModel_Factory(navProvider, exchangerProvider);
  }

  public static BarcodeScannerOnboardingViewModel newInstance(Navigator nav, Exchanger exchanger) {
    return new BarcodeScannerOnboardingViewModel(nav, exchanger);
  }
}
