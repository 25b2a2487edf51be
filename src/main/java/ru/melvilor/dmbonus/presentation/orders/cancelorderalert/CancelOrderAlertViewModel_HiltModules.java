/*
 * Holds two parts for CancelOrderAlertViewModel: an abstract binding that exposes it as an
 * androidx ViewModel, and its key string.
 */
package ru.melvilor.dmbonus.presentation.orders.cancelorderalert;

import androidx.lifecycle.ViewModel;

public final class CancelOrderAlertViewModel_HiltModules {
  private CancelOrderAlertViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CancelOrderAlertViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The key equals the view model's fully qualified class name.
      return "ru.melvilor.dmbonus.presentation.orders.cancelorderalert.CancelOrderAlertViewModel";
    }
  }
}
