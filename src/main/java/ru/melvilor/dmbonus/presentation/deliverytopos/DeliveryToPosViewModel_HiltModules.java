/*
 * Groups two Hilt modules for DeliveryToPosViewModel. BindsModule exposes the view model under the
 * ViewModel type, and KeyModule supplies its fully qualified class name as the lookup string.
 */
package ru.melvilor.dmbonus.presentation.deliverytopos;

import androidx.lifecycle.ViewModel;

public final class DeliveryToPosViewModel_HiltModules {
  private DeliveryToPosViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(DeliveryToPosViewModel viewModel);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.deliverytopos.DeliveryToPosViewModel";
    }
  }
}
