/*
 * Fills a HelpPageFragment's fields from two Provider holders. injectMembers draws an Analytics
 * value and passes it to BaseFragment_MembersInjector for the base-class field. It then stores a
 * Navigator through the static injectNav.
 */
package ru.melvilor.dmbonus.presentation.profilepage.helppage;

import ru.melvilor.dmbonus.analytics.Analytics;

import dagger.MembersInjector;

import ru.melvilor.dmbonus.nav.Navigator;

import javax.inject.Provider;

import ru.melvilor.dmbonus.presentation.BaseFragment_MembersInjector;

public final class HelpPageFragment_MembersInjector implements MembersInjector<HelpPageFragment> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<Navigator> navProvider;

  public HelpPageFragment_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<Navigator> navProvider) {
    this.analyticsProvider = analyticsProvider;
    this.navProvider = navProvider;
  }

  public static MembersInjector<HelpPageFragment> create(Provider<Analytics> analyticsProvider,
      Provider<Navigator> navProvider) {
    return new HelpPageFragment_MembersInjector(analyticsProvider, navProvider);
  }

  @Override
  public void injectMembers(HelpPageFragment instance) {
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectNav(instance, navProvider.get());
  }

  /**
   * Can be called on its own to set just nav; it writes the field directly, so nav cannot be
   * private.
   */
  public static void injectNav(HelpPageFragment instance, Navigator nav) {
    instance.nav = nav;
  }
}
