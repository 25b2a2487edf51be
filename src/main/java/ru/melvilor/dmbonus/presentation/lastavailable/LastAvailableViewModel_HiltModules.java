/*
 * Pairs LastAvailableViewModel with its string key. KeyModule returns the class's fully qualified
 * name, and the abstract BindsModule maps the view model to the ViewModel type.
 */
package ru.melvilor.dmbonus.presentation.lastavailable;

import androidx.lifecycle.ViewModel;

public final class LastAvailableViewModel_HiltModules {
  private LastAvailableViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.lastavailable.LastAvailableViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(
        LastAvailableViewModel vm);
  }
}
