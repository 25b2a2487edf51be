/*
 * Groups two nested helpers for OrdersPageViewModel. KeyModule yields the class's fully qualified
 * name as a string key, and BindsModule declares the view model as a ViewModel.
 */
package ru.melvilor.dmbonus.presentation.orders.orderspage;

import androidx.lifecycle.ViewModel;

public final class OrdersPageViewModel_HiltModules {
  private OrdersPageViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.orders.orderspage.OrdersPageViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(OrdersPageViewModel vm);
  }
}
