/*
 * Pairs a string key with a ViewModel binding for UnauthorizedDialogViewModel. KeyModule returns
 * the view model's fully qualified class name, and BindsModule declares it as a ViewModel.
 */
package ru.melvilor.dmbonus.presentation.handler.auth;

import androidx.lifecycle.ViewModel;

public final class UnauthorizedDialogViewModel_HiltModules {
  private UnauthorizedDialogViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.handler.auth.UnauthorizedDialogViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(
        UnauthorizedDialogViewModel vm);
  }
}
