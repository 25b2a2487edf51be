/*
 * Fills CountSelectionFragment's injected fields from two providers. injectMembers first sets the
 * inherited analytics field through BaseBottomSheetFragment_MembersInjector. It then sets
 * exchanger through the static injectExchanger, pulling a fresh value from each provider on every
 * call.
 */
package ru.melvilor.dmbonus.presentation.countselection;

import ru.melvilor.dmbonus.analytics.Analytics;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvilor.dmbonus.presentation.BaseBottomSheetFragment_MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CountSelectionFragment_MembersInjector implements MembersInjector<CountSelectionFragment> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<Exchanger> exchangerProvider;

  public CountSelectionFragment_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<Exchanger> exchangerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.exchangerProvider = exchangerProvider;
  }

  public static MembersInjector<CountSelectionFragment> create(Provider<Analytics> analyticsProvider,
      Provider<Exchanger> exchangerProvider) {
    return new CountSelectionFragment_MembersInjector(analyticsProvider, exchangerProvider);
  }

  @Override
  public void injectMembers(CountSelectionFragment instance) {
    // The superclass field is set first, so base-class members are in place before subclass
    // members.
    BaseBottomSheetFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectExchanger(instance, exchangerProvider.get());
  }

  public static void injectExchanger(CountSelectionFragment instance, Exchanger exchanger) {
    // Direct field write; exchanger must stay visible within this package for this assignment to
    // compile.
    instance.exchanger = exchanger;
  }
}
