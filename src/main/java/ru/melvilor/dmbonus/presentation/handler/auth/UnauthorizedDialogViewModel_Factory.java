package ru.melvilor.dmbonus.presentation.handler.auth;

import pw.a_2;

import navigation.Navigator;

/**
 * get() builds a new view model on every call and calls navProvider.get() each time.
 */
public final class UnauthorizedDialogViewModel_Factory implements a_2 {
  private final a_2<Navigator> navProvider;

  public UnauthorizedDialogViewModel_Factory(a_2<Navigator> navProvider) {
    this.navProvider = navProvider;
  }

  @Override
  public UnauthorizedDialogViewModel get() {
    return newInstance(navProvider.get());
  }

  public static UnauthorizedDialogViewModel_Factory create(a_2<Navigator> navProvider) {
    return new UnauthorizedDialogViewModel_Factory(navProvider);
  }

  /**
   * Builds directly from a Navigator already in hand, with no a_2 lookup.
   */
  public static UnauthorizedDialogViewModel newInstance(Navigator nav) {
    return new UnauthorizedDialogViewModel(nav);
  }
}
