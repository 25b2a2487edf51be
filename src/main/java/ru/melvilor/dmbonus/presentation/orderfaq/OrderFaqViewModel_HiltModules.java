/*
 * Holds two Hilt module shapes for OrderFaqViewModel: BindsModule exposes it as a ViewModel, and
 * KeyModule returns its fully qualified class name as the key.
 */
package ru.melvilor.dmbonus.presentation.orderfaq;

import androidx.lifecycle.ViewModel;

public final class OrderFaqViewModel_HiltModules {
  private OrderFaqViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(OrderFaqViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.orderfaq.OrderFaqViewModel";
    }
  }
}
