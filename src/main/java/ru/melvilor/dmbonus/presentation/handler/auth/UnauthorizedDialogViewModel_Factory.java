/*
 * Builds UnauthorizedDialogViewModel from a Navigator provider. create only stores the provider,
 * and each get() asks it for a Navigator and passes that to newInstance, so every call yields a
 * new view model.
 */
package ru.melvilor.dmbonus.presentation.handler.auth;

import javax.inject.Provider;

import ru.melvilor.dmbonus.nav.Navigator;

public final class UnauthorizedDialogViewModel_Factory implements Provider {
  private final Provider<Navigator> navProvider;

  public UnauthorizedDialogViewModel_Factory(Provider<Navigator> navProvider) {
    this.navProvider = navProvider;
  }

  @Override
  public UnauthorizedDialogViewModel get() {
    return newInstance(navProvider.get());
  }

  public static UnauthorizedDialogViewModel_Factory create(Provider<Navigator> navProvider) {
    return new UnauthorizedDialogViewModel_Factory(navProvider);
  }

  /**
   * Builds directly from a Navigator already in hand, with no Provider lookup.
   */
  public static UnauthorizedDialogViewModel newInstance(Navigator nav) {
    return new UnauthorizedDialogViewModel(nav);
  }
}
