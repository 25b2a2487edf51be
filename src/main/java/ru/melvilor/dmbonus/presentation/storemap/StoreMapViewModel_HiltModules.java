/*
 * Holds an abstract binding that exposes StoreMapViewModel as a ViewModel, plus a key module
 * returning a constant string naming that class; neither can be instantiated.
 */
package ru.melvilor.dmbonus.presentation.storemap;

import androidx.lifecycle.ViewModel;

public final class StoreMapViewModel_HiltModules {
  private StoreMapViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(StoreMapViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.storemap.StoreMapViewModel";
    }
  }
}
