/*
 * Holds two parts for OrderNativePayViewModel: an abstract binding that exposes it as an androidx
 * ViewModel, and its key string.
 */
package ru.melvilor.dmbonus.presentation.orders.orderpay;

import androidx.lifecycle.ViewModel;

public final class OrderNativePayViewModel_HiltModules {
  private OrderNativePayViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(OrderNativePayViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The key equals the view model's fully qualified class name.
      return "ru.melvilor.dmbonus.presentation.orders.orderpay.OrderNativePayViewModel";
    }
  }
}
