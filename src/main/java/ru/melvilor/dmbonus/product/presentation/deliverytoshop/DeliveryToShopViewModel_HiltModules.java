/*
 * Holds two binding pieces for DeliveryToShopViewModel: BindsModule exposes it as a plain
 * ViewModel, and KeyModule supplies its fully qualified class name as the key.
 */
package ru.melvilor.dmbonus.product.presentation.deliverytoshop;

import androidx.lifecycle.ViewModel;

public final class DeliveryToShopViewModel_HiltModules {
  private DeliveryToShopViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(DeliveryToShopViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.product.presentation.deliverytoshop.DeliveryToShopViewModel";
    }
  }
}
