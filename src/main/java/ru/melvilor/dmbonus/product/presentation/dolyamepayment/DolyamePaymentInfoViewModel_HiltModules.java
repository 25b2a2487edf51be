/*
 * Groups the two Hilt module parts for DolyamePaymentInfoViewModel: BindsModule maps the view
 * model to the ViewModel type, and KeyModule supplies its fully qualified class name as the string
 * key.
 */
package ru.melvilor.dmbonus.product.presentation.dolyamepayment;

import androidx.lifecycle.ViewModel;

public final class DolyamePaymentInfoViewModel_HiltModules {
  private DolyamePaymentInfoViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(DolyamePaymentInfoViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.product.presentation.dolyamepayment.DolyamePaymentInfoViewModel";
    }
  }
}
