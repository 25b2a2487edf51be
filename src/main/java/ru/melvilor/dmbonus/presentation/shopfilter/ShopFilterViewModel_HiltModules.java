/*
 * Groups two nested holders for ShopFilterViewModel: one declaring it as a ViewModel, one
 * returning a string key.
 */
package ru.melvilor.dmbonus.presentation.shopfilter;

import androidx.lifecycle.ViewModel;

public final class ShopFilterViewModel_HiltModules {
  private ShopFilterViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ShopFilterViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // Equals the view model's fully qualified class name.
      return "ru.melvilor.dmbonus.presentation.shopfilter.ShopFilterViewModel";
    }
  }
}
