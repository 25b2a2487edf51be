/*
 * Builds DebugNavigator objects from a Navigator provider: get() asks the provider for a Navigator
 * on every call and passes it to newInstance, so each call returns a new DebugNavigator.
 */
package ru.melvilor.dmbonus.presentation.main.page.debug;

import javax.inject.Provider;

import ru.melvilor.dmbonus.nav.Navigator;

public final class DebugNavigator_Factory implements Provider {
  private final Provider<Navigator> navProvider;

  public DebugNavigator_Factory(Provider<Navigator> navProvider) {
    this.navProvider = navProvider;
  }

  @Override
  public DebugNavigator get() {
    return newInstance(navProvider.get());
  }

  public static DebugNavigator_Factory create(Provider<Navigator> navProvider) {
    return new DebugNavigator_Factory(navProvider);
  }

  public static DebugNavigator newInstance(Navigator nav) {
    return new DebugNavigator(nav);
  }
}
