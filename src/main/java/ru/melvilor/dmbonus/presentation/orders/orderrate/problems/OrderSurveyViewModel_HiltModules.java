/*
 * Groups two nested helpers for OrderSurveyViewModel. KeyModule yields the class's fully qualified
 * name as a string key, and BindsModule declares the view model as a ViewModel.
 */
package ru.melvilor.dmbonus.presentation.orders.orderrate.problems;

import androidx.lifecycle.ViewModel;

public final class OrderSurveyViewModel_HiltModules {
  private OrderSurveyViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.orders.orderrate.problems.OrderSurveyViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(OrderSurveyViewModel vm);
  }
}
