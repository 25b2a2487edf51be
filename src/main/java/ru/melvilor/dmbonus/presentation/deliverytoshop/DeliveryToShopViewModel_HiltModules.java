/*
 * Holds two pieces of the DeliveryToShopViewModel binding: KeyModule returns the view model's
 * fully qualified class name as a string key, and BindsModule maps the view model to ViewModel.
 */
package ru.melvilor.dmbonus.presentation.deliverytoshop;

import androidx.lifecycle.ViewModel;

public final class DeliveryToShopViewModel_HiltModules {
  private DeliveryToShopViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.deliverytoshop.DeliveryToShopViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(DeliveryToShopViewModel viewModel);
  }
}
