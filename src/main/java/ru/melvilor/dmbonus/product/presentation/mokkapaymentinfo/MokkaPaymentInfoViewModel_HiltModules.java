/*
 * Holds the two declarations for MokkaPaymentInfoViewModel: BindsModule exposes it as a ViewModel,
 * and KeyModule returns its string key.
 */
package ru.melvilor.dmbonus.product.presentation.mokkapaymentinfo;

import androidx.lifecycle.ViewModel;

public final class MokkaPaymentInfoViewModel_HiltModules {
  private MokkaPaymentInfoViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MokkaPaymentInfoViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The fully qualified class name is written out as a literal, so renaming or moving the view
      // model class does not update it.
      String key = "ru.melvilor.dmbonus.product.presentation.mokkapaymentinfo.MokkaPaymentInfoViewModel";
      return key;
    }
  }
}
