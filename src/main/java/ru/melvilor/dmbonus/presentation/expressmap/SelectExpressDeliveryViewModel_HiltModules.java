/*
 * Holds two pieces of the SelectExpressDeliveryViewModel binding: KeyModule returns the view
 * model's fully qualified class name as a string key, and BindsModule maps the view model to
 * ViewModel.
 */
package ru.melvilor.dmbonus.presentation.expressmap;

import androidx.lifecycle.ViewModel;

public final class SelectExpressDeliveryViewModel_HiltModules {
  private SelectExpressDeliveryViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.expressmap.SelectExpressDeliveryViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SelectExpressDeliveryViewModel viewModel);
  }
}
