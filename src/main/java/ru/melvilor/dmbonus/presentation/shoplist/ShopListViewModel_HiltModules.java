/*
 * Groups two nested holders for ShopListViewModel: one declaring it as a ViewModel, one returning
 * a string key.
 */
package ru.melvilor.dmbonus.presentation.shoplist;

import androidx.lifecycle.ViewModel;

public final class ShopListViewModel_HiltModules {
  private ShopListViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ShopListViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // Equals the view model's fully qualified class name.
      return "ru.melvilor.dmbonus.presentation.shoplist.ShopListViewModel";
    }
  }
}
