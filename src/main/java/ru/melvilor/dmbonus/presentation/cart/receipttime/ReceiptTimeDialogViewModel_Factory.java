/*
 * Builds a receipt time dialog view model that needs only a navigator. Each get call reads the
 * navigator provider once and hands the value to newInstance. No view model is kept between calls.
 */
package ru.melvilor.dmbonus.presentation.cart.receipttime;

import ru.melvilor.dmbonus.nav.Navigator;

import javax.inject.Provider;

public final class ReceiptTimeDialogViewModel_Factory implements Provider {
  private final Provider<Navigator> navProvider;

  public ReceiptTimeDialogViewModel_Factory(Provider<Navigator> navProvider) {
    this.navProvider = navProvider;
  }

  @Override
  public ReceiptTimeDialogViewModel get() {
    return newInstance(navProvider.get());
  }

  public static ReceiptTimeDialogViewModel_Factory create(Provider<Navigator> navProvider) {
    return new ReceiptTimeDialogViewModel_Factory(navProvider);
  }

  /**
   * Lets a caller that already holds a Navigator skip the provider.
   */
  public static ReceiptTimeDialogViewModel newInstance(Navigator nav) {
    return new ReceiptTimeDialogViewModel(nav);
  }
}
