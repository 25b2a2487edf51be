/*
 * Holds two nested parts for FamilyViewModel: BindsModule declares it bound as an androidx
 * ViewModel, and KeyModule returns its fully qualified class name as the key string.
 */
package ru.melvilor.dmbonus.presentation.cabinet.family;

import androidx.lifecycle.ViewModel;

public final class FamilyViewModel_HiltModules {
  private FamilyViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(FamilyViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.cabinet.family.FamilyViewModel";
    }
  }
}
