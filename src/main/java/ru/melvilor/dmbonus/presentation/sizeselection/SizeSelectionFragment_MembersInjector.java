/*
 * Fills the dependency fields of an existing SizeSelectionFragment. injectMembers takes one
 * Analytics and one Exchanger from the providers stored at construction and writes them into the
 * instance. Analytics goes through the base bottom-sheet injector, and the exchanger goes through
 * this class's own static setter, which other code can also call directly with a ready value.
 */
package ru.melvilor.dmbonus.presentation.sizeselection;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import ru.melvilor.dmbonus.analytics.Analytics;

import ru.melvilor.dmbonus.presentation.BaseBottomSheetFragment_MembersInjector;

public final class SizeSelectionFragment_MembersInjector implements MembersInjector<SizeSelectionFragment> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<Exchanger> exchangerProvider;

  public SizeSelectionFragment_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<Exchanger> exchangerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.exchangerProvider = exchangerProvider;
  }

  public static MembersInjector<SizeSelectionFragment> create(Provider<Analytics> analyticsProvider,
      Provider<Exchanger> exchangerProvider) {
    return new SizeSelectionFragment_MembersInjector(analyticsProvider, exchangerProvider);
  }

  @Override
  public void injectMembers(SizeSelectionFragment instance) {
    // get() is called on each injection, so whether the fragment gets a new or a shared instance
    // depends on the provider.
    BaseBottomSheetFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectExchanger(instance, exchangerProvider.get());
  }

  public static void injectExchanger(SizeSelectionFragment instance, Exchanger exchanger) {
    instance.exchanger = exchanger;
  }
}
