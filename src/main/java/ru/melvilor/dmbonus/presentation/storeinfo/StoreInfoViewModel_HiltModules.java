/*
 * Pairs an abstract binding that exposes StoreInfoViewModel as a ViewModel with a key module
 * returning a constant string naming that class; neither holder can be instantiated.
 */
package ru.melvilor.dmbonus.presentation.storeinfo;

import androidx.lifecycle.ViewModel;

public final class StoreInfoViewModel_HiltModules {
  private StoreInfoViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(StoreInfoViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.storeinfo.StoreInfoViewModel";
    }
  }
}
