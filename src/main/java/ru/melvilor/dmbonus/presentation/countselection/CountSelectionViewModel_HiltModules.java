/*
 * Pairs CountSelectionViewModel with the ViewModel type through BindsModule.binds, and with a
 * string key through KeyModule.provide; the key is its fully qualified class name. Private
 * constructors block instantiation.
 */
package ru.melvilor.dmbonus.presentation.countselection;

import androidx.lifecycle.ViewModel;

public final class CountSelectionViewModel_HiltModules {
  private CountSelectionViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CountSelectionViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.countselection.CountSelectionViewModel";
    }
  }
}
