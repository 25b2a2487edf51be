/*
 * Groups two holders for PromosPageViewModel: KeyModule returns the view model's fully qualified
 * class name as a literal string key, and BindsModule declares the view model as a ViewModel.
 */
package ru.melvilor.dmbonus.presentation.main.promos;

import androidx.lifecycle.ViewModel;

public final class PromosPageViewModel_HiltModules {
  private PromosPageViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.main.promos.PromosPageViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PromosPageViewModel vm);
  }
}
