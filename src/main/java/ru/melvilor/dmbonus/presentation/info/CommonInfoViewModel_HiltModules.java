/*
 * Holds the key and binding pair for CommonInfoViewModel. KeyModule returns its fully qualified
 * class name, and BindsModule declares it as a ViewModel.
 */
package ru.melvilor.dmbonus.presentation.info;

import androidx.lifecycle.ViewModel;

public final class CommonInfoViewModel_HiltModules {
  private CommonInfoViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.info.CommonInfoViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(
        CommonInfoViewModel vm);
  }
}
