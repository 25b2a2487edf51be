package ru.melvilor.dmbonus.presentation.main.page.debug;

import pw.a_2;

import j20.Navigator;

/**
 * Builds DebugNavigator from a single Navigator provider.
 */
public final class DebugNavigator_Factory implements a_2 {
  private final a_2<Navigator> navProvider;

  public DebugNavigator_Factory(a_2<Navigator> navProvider) {
    this.navProvider = navProvider;
  }

  @Override
  public DebugNavigator get() {
    // Asks navProvider afresh on every call, so each get() returns a new DebugNavigator.
    return newInstance(navProvider.get());
  }

  public static DebugNavigator_Factory create(a_2<Navigator> navProvider) {
    return new DebugNavigator_Factory(navProvider);
  }

  public static DebugNavigator newInstance(Navigator nav) {
    return new DebugNavigator(nav);
  }
}
