/*
 * Pairs a binding of OrderStatusViewModel as a ViewModel with a string key that equals its fully
 * qualified class name. Private constructors keep both holders from being instantiated.
 */
package ru.melvilor.dmbonus.presentation.storeservices.orderstatus;

import androidx.lifecycle.ViewModel;

public final class OrderStatusViewModel_HiltModules {
  private OrderStatusViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(OrderStatusViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.storeservices.orderstatus.OrderStatusViewModel";
    }
  }
}
