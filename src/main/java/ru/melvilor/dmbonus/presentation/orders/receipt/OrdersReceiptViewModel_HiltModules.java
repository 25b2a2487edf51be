/*
 * Groups two nested helpers for OrdersReceiptViewModel. KeyModule yields the class's fully
 * qualified name as a string key, and BindsModule declares the view model as a ViewModel.
 */
package ru.melvilor.dmbonus.presentation.orders.receipt;

import androidx.lifecycle.ViewModel;

public final class OrdersReceiptViewModel_HiltModules {
  private OrdersReceiptViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.orders.receipt.OrdersReceiptViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(OrdersReceiptViewModel vm);
  }
}
