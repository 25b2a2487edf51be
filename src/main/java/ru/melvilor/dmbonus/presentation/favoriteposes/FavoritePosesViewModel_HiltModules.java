/*
 * Holds two bindings for FavoritePosesViewModel: the abstract binds method in BindsModule exposes
 * it as an androidx ViewModel, and KeyModule.provide returns its fully qualified class name as a
 * key.
 */
package ru.melvilor.dmbonus.presentation.favoriteposes;

import androidx.lifecycle.ViewModel;

public final class FavoritePosesViewModel_HiltModules {
  private FavoritePosesViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(FavoritePosesViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.favoriteposes.FavoritePosesViewModel";
    }
  }
}
