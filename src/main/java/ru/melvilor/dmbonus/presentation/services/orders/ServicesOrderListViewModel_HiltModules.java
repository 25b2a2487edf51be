/*
 * Holds two things tied to ServicesOrderListViewModel: an abstract method that binds it as a plain
 * ViewModel, and a key string equal to its fully qualified class name.
 */
package ru.melvilor.dmbonus.presentation.services.orders;

import androidx.lifecycle.ViewModel;

public final class ServicesOrderListViewModel_HiltModules {
  private ServicesOrderListViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ServicesOrderListViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.services.orders.ServicesOrderListViewModel";
    }
  }
}
