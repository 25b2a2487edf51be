/*
 * Groups two nested holders for the basket success-page view model: an abstract binding that
 * exposes BasketSuccessPageViewModel as a ViewModel, and a key method that returns that class's
 * fully qualified name.
 */
package ru.melvilor.dmbonus.presentation.cart.successpage;

import androidx.lifecycle.ViewModel;

public final class BasketSuccessPageViewModel_HiltModules {
  private BasketSuccessPageViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(BasketSuccessPageViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.cart.successpage.BasketSuccessPageViewModel";
    }
  }
}
