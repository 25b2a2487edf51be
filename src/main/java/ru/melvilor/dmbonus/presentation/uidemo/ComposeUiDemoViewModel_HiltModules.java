/*
 * Declares the ComposeUiDemoViewModel key, which KeyModule returns as the fully qualified class
 * name, and a BindsModule method that exposes the view model as a ViewModel.
 */
package ru.melvilor.dmbonus.presentation.uidemo;

import androidx.lifecycle.ViewModel;

public final class ComposeUiDemoViewModel_HiltModules {
  private ComposeUiDemoViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.uidemo.ComposeUiDemoViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ComposeUiDemoViewModel vm);
  }
}
