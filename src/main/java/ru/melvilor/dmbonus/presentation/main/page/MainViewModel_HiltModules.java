/*
 * Groups the MainViewModel bindings: BindsModule exposes it as a ViewModel, and KeyModule returns
 * its fully qualified class name as a key.
 */
package ru.melvilor.dmbonus.presentation.main.page;

import androidx.lifecycle.ViewModel;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MainViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // A plain literal, so it does not follow a rename or move of MainViewModel.
      return "ru.melvilor.dmbonus.presentation.main.page.MainViewModel";
    }
  }
}
