/*
 * Holds the two bindings for PaymentTypeViewModel. BindsModule declares an abstract binding of the
 * view model as a ViewModel, and KeyModule returns its fully qualified class name as the string
 * key. Private constructors block instantiation.
 */
package ru.melvilor.dmbonus.presentation.cart.paymenttype;

import androidx.lifecycle.ViewModel;

public final class PaymentTypeViewModel_HiltModules {
  private PaymentTypeViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PaymentTypeViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.cart.paymenttype.PaymentTypeViewModel";
    }
  }
}
