/*
 * Holds the two declarations for PosListViewModel: BindsModule exposes it as a ViewModel, and
 * KeyModule returns its string key.
 */
package ru.melvilor.dmbonus.product.presentation.poslist;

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
      // The fully qualified class name is a literal and does not follow the class if it is renamed
      // or moved.
      String key = "ru.melvilor.dmbonus.product.presentation.poslist.PosListViewModel";
      return key;
    }
  }
}
