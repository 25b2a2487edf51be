/*
 * Holds two nested types for PosServicesFilterViewModel. BindsModule declares the view model as a
 * ViewModel, and KeyModule returns the view model's fully qualified class name as a string.
 */
package ru.melvilor.dmbonus.presentation.posattrsfilter;

import androidx.lifecycle.ViewModel;

public final class PosServicesFilterViewModel_HiltModules {
  private PosServicesFilterViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract with no body: it only declares that a PosServicesFilterViewModel is offered as a
     * ViewModel.
     */
    public abstract ViewModel binds(PosServicesFilterViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.posattrsfilter.PosServicesFilterViewModel";
    }
  }
}
