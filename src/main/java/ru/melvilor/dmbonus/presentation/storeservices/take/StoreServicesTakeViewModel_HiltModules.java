/*
 * Pairs a binding of StoreServicesTakeViewModel as a ViewModel with a string key that equals its
 * fully qualified class name. Private constructors keep both holders from being instantiated.
 */
package ru.melvilor.dmbonus.presentation.storeservices.take;

import androidx.lifecycle.ViewModel;

public final class StoreServicesTakeViewModel_HiltModules {
  private StoreServicesTakeViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(StoreServicesTakeViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.storeservices.take.StoreServicesTakeViewModel";
    }
  }
}
