/*
 * Groups two holders for MyOrdersContainerViewModel: BindsModule exposes it as a ViewModel, and
 * KeyModule returns its fully qualified class name as a string key.
 */
package ru.melvilor.dmbonus.presentation.cabinet.orders;

import androidx.lifecycle.ViewModel;

public final class MyOrdersContainerViewModel_HiltModules {
  private MyOrdersContainerViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MyOrdersContainerViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.cabinet.orders.MyOrdersContainerViewModel";
    }
  }
}
