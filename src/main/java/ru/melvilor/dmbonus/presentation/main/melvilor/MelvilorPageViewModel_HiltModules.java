/*
 * Holds the key and binding pair for MelvilorPageViewModel. KeyModule returns its fully qualified
 * class name, and BindsModule declares the view model as a ViewModel.
 */
package ru.melvilor.dmbonus.presentation.main.melvilor;

import androidx.lifecycle.ViewModel;

public final class MelvilorPageViewModel_HiltModules {
  private MelvilorPageViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.main.melvilor.MelvilorPageViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(
        MelvilorPageViewModel vm);
  }
}
