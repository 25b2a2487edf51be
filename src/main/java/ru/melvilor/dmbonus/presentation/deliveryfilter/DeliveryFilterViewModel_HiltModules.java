/*
 * Groups two Hilt modules for DeliveryFilterViewModel. BindsModule exposes the view model under
 * the ViewModel type, and KeyModule supplies its fully qualified class name as the lookup string.
 */
package ru.melvilor.dmbonus.presentation.deliveryfilter;

import androidx.lifecycle.ViewModel;

public final class DeliveryFilterViewModel_HiltModules {
  private DeliveryFilterViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(DeliveryFilterViewModel viewModel);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.deliveryfilter.DeliveryFilterViewModel";
    }
  }
}
