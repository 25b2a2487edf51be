/*
 * Sets the injected fields of an existing GiftCardInfoBottomSheetFragment. injectMembers first
 * writes analytics through the static injectAnalytics of BaseBottomSheetFragment_MembersInjector,
 * then writes nav through this class's own injectNav. Each provider is asked for a value on every
 * call. The static helper also lets callers set nav without going through providers.
 */
package ru.melvilor.dmbonus.presentation.cabinet.giftcard;

import dagger.MembersInjector;

import ru.melvilor.dmbonus.nav.Navigator;

import javax.inject.Provider;

import ru.melvilor.dmbonus.presentation.BaseBottomSheetFragment_MembersInjector;

import ru.melvilor.dmbonus.analytics.Analytics;

public final class GiftCardInfoBottomSheetFragment_MembersInjector implements MembersInjector<GiftCardInfoBottomSheetFragment> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<Navigator> navProvider;

  public GiftCardInfoBottomSheetFragment_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<Navigator> navProvider) {
    this.analyticsProvider = analyticsProvider;
    this.navProvider = navProvider;
  }

  public static MembersInjector<GiftCardInfoBottomSheetFragment> create(
      Provider<Analytics> analyticsProvider, Provider<Navigator> navProvider) {
    return new GiftCardInfoBottomSheetFragment_MembersInjector(analyticsProvider, navProvider);
  }

  @Override
  public void injectMembers(GiftCardInfoBottomSheetFragment instance) {
    BaseBottomSheetFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectNav(instance, navProvider.get());
  }

  /**
   * Assigns the field directly, so nav cannot be private in GiftCardInfoBottomSheetFragment.
   */
  public static void injectNav(GiftCardInfoBottomSheetFragment instance, Navigator nav) {
    instance.nav = nav;
  }
}
