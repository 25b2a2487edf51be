/*
 * Groups two holders for PromoPageViewModel: an abstract binding to ViewModel and a key string
 * provider. Neither outer class can be instantiated.
 */
package ru.melvilor.dmbonus.presentation.promopage;

import androidx.lifecycle.ViewModel;

public final class PromoPageViewModel_HiltModules {
  private PromoPageViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PromoPageViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The key is a literal, so renaming or moving the class does not update it.
     */
    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.promopage.PromoPageViewModel";
    }
  }
}
