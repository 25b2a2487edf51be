/*
 * Groups the two Hilt module parts for GoodsAvailabilityViewModel: BindsModule maps the view model
 * to the ViewModel type, and KeyModule supplies its fully qualified class name as the string key.
 */
package ru.melvilor.dmbonus.product.presentation.goodsavailability;

import androidx.lifecycle.ViewModel;

public final class GoodsAvailabilityViewModel_HiltModules {
  private GoodsAvailabilityViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(GoodsAvailabilityViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.product.presentation.goodsavailability.GoodsAvailabilityViewModel";
    }
  }
}
