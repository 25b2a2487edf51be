/*
 * Fills the injectable fields of a HelpListFragment from two providers. injectMembers first sets
 * the analytics field through BaseFragment_MembersInjector, then assigns the nav field directly
 * through injectNav. Each call resolves both providers again, and create just wraps the
 * constructor.
 */
package ru.melvilor.dmbonus.presentation.profilepage.helplist;

import dagger.MembersInjector;

import ru.melvilor.dmbonus.nav.Navigator;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;

import ru.melvilor.dmbonus.presentation.BaseFragment_MembersInjector;

public final class HelpListFragment_MembersInjector implements MembersInjector<HelpListFragment> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<Navigator> navProvider;

  public HelpListFragment_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<Navigator> navProvider) {
    this.analyticsProvider = analyticsProvider;
    this.navProvider = navProvider;
  }

  public static MembersInjector<HelpListFragment> create(Provider<Analytics> analyticsProvider,
      Provider<Navigator> navProvider) {
    return new HelpListFragment_MembersInjector(analyticsProvider, navProvider);
  }

  @Override
  public void injectMembers(HelpListFragment instance) {
    // The inherited BaseFragment field is set through the base class's injector, so this class
    // does not write that field itself.
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectNav(instance, navProvider.get());
  }

  /**
   * Writes the field directly, which requires nav on HelpListFragment to be accessible from this
   * package. A null nav is stored without any check.
   */
  public static void injectNav(HelpListFragment instance, Navigator nav) {
    instance.nav = nav;
  }
}
