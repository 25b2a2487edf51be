/*
 * Fills the analytics and nav fields of a promocode input fragment from two providers. create only
 * wraps the providers, and injectMembers later asks each provider for one value per fragment. It
 * assigns analytics directly and sets nav through the static injectNav helper.
 */
package ru.melvilor.dmbonus.presentation.cart.promocodeinput;

import dagger.MembersInjector;

import ru.melvilor.dmbonus.nav.Navigator;

import javax.inject.Provider;


import ru.melvilor.dmbonus.analytics.Analytics;

public final class PromocodeInputFragment_MembersInjector implements MembersInjector<PromocodeInputFragment> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<Navigator> navProvider;

  public PromocodeInputFragment_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<Navigator> navProvider) {
    this.analyticsProvider = analyticsProvider;
    this.navProvider = navProvider;
  }

  public static MembersInjector<PromocodeInputFragment> create(
      Provider<Analytics> analyticsProvider, Provider<Navigator> navProvider) {
    return new PromocodeInputFragment_MembersInjector(analyticsProvider, navProvider);
  }

  @Override
  public void injectMembers(PromocodeInputFragment instance) {
    // The providers are read here at injection time, not when the injector is built, so each
    // fragment gets whatever instance its provider returns at that moment.
    instance.analytics = analyticsProvider.get();
    injectNav(instance, navProvider.get());
  }

  /**
   * Static, so code that already holds a Navigator can set the field without going through a
   * provider.
   */
  public static void injectNav(PromocodeInputFragment instance, Navigator nav) {
    instance.nav = nav;
  }
}
