/*
 * Holds two nested classes for SelectLocationViewModel. BindsModule declares the view model as a
 * ViewModel, and KeyModule gives its fully qualified class name as a string.
 */
package ru.melvilor.dmbonus.presentation.selectlocation;

import androidx.lifecycle.ViewModel;

public final class SelectLocationViewModel_HiltModules {
  /**
   * The private constructor keeps this holder from being instantiated.
   */
  private SelectLocationViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SelectLocationViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.selectlocation.SelectLocationViewModel";
    }
  }
}
