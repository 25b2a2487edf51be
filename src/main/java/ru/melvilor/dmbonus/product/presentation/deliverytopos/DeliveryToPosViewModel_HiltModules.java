/*
 * Holds two binding pieces for DeliveryToPosViewModel: BindsModule exposes it as a plain
 * ViewModel, and KeyModule supplies its fully qualified class name as the key.
 */
package ru.melvilor.dmbonus.product.presentation.deliverytopos;

import androidx.lifecycle.ViewModel;

public final class DeliveryToPosViewModel_HiltModules {
  private DeliveryToPosViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(DeliveryToPosViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.product.presentation.deliverytopos.DeliveryToPosViewModel";
    }
  }
}
