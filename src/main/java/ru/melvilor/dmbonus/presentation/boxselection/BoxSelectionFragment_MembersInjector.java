/*
 * Fills a BoxSelectionFragment's fields from the two providers held since construction.
 * injectMembers first sets analytics through the base bottom-sheet injector, then assigns the
 * exchanger, asking each provider for its value at that moment.
 */
package ru.melvilor.dmbonus.presentation.boxselection;

import cv.a_2;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import ru.melvilor.dmbonus.presentation.BaseBottomSheetFragment_MembersInjector;

import ru.melvilor.dmbonus.analytics.Analytics;

public final class BoxSelectionFragment_MembersInjector implements a_2<BoxSelectionFragment> {
  private final pw.a_2<Analytics> analyticsProvider;

  private final pw.a_2<Exchanger> exchangerProvider;

  public BoxSelectionFragment_MembersInjector(pw.a_2<Analytics> analyticsProvider,
      pw.a_2<Exchanger> exchangerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.exchangerProvider = exchangerProvider;
  }

  public static a_2<BoxSelectionFragment> create(
      pw.a_2<Analytics> analyticsProvider, pw.a_2<Exchanger> exchangerProvider) {
    return new BoxSelectionFragment_MembersInjector(analyticsProvider, exchangerProvider);
  }

  @Override
  public void injectMembers(BoxSelectionFragment instance) {
    // Analytics is set through the base bottom-sheet class's injector, so that class's own
    // injection step is reused here.
    BaseBottomSheetFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectExchanger(instance, exchangerProvider.get());
  }

  public static void injectExchanger(BoxSelectionFragment instance, Exchanger exchanger) {
    // Assigns the field directly, so the fragment's field must be visible from this package.
    instance.exchanger = exchanger;
  }
}
