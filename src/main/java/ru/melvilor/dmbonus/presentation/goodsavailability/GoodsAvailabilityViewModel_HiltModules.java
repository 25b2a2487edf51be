/*
 * Groups two Hilt modules for GoodsAvailabilityViewModel: BindsModule exposes it as a plain
 * ViewModel, and KeyModule supplies a string key equal to its fully qualified class name.
 */
package ru.melvilor.dmbonus.presentation.goodsavailability;

import androidx.lifecycle.ViewModel;

public final class GoodsAvailabilityViewModel_HiltModules {
  private GoodsAvailabilityViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(GoodsAvailabilityViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The literal must stay in step with the view model's real package and class name.
      return "ru.melvilor.dmbonus.presentation.goodsavailability.GoodsAvailabilityViewModel";
    }
  }
}
