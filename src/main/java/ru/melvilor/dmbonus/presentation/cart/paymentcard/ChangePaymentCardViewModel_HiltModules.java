/*
 * Holds the two bindings for ChangePaymentCardViewModel. BindsModule declares an abstract binding
 * of the view model as a ViewModel, and KeyModule returns its fully qualified class name as the
 * string key. All constructors are private.
 */
package ru.melvilor.dmbonus.presentation.cart.paymentcard;

import androidx.lifecycle.ViewModel;

public final class ChangePaymentCardViewModel_HiltModules {
  private ChangePaymentCardViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ChangePaymentCardViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.cart.paymentcard.ChangePaymentCardViewModel";
    }
  }
}
