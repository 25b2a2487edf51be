/*
 * Pairs a binding of StoreServicesMainViewModel as a ViewModel with a string key that equals its
 * fully qualified class name. Private constructors keep both holders from being instantiated.
 */
package ru.melvilor.dmbonus.presentation.storeservices.main;

import androidx.lifecycle.ViewModel;

public final class StoreServicesMainViewModel_HiltModules {
  private StoreServicesMainViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(StoreServicesMainViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.storeservices.main.StoreServicesMainViewModel";
    }
  }
}
