/*
 * Holds two nested types for PosListViewModel. BindsModule declares the view model as a ViewModel,
 * and KeyModule returns the view model's fully qualified class name as a string.
 */
package ru.melvilor.dmbonus.presentation.poslist;

import androidx.lifecycle.ViewModel;

public final class PosListViewModel_HiltModules {
  private PosListViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PosListViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.poslist.PosListViewModel";
    }
  }
}
