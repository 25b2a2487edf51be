/*
 * Holds two pieces of the ExpressConditionsDialogViewModel binding: KeyModule returns the view
 * model's fully qualified class name as a string key, and BindsModule maps the view model to
 * ViewModel.
 */
package ru.melvilor.dmbonus.presentation.expressconditions;

import androidx.lifecycle.ViewModel;

public final class ExpressConditionsDialogViewModel_HiltModules {
  private ExpressConditionsDialogViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.expressconditions.ExpressConditionsDialogViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ExpressConditionsDialogViewModel viewModel);
  }
}
