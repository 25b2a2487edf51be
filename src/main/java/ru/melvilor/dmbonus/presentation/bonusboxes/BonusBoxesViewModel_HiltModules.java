/*
 * Holds two nested helpers for BonusBoxesViewModel: BindsModule declares it as an abstract
 * ViewModel binding, and KeyModule returns its fully qualified class name as a string key.
 */
package ru.melvilor.dmbonus.presentation.bonusboxes;

import androidx.lifecycle.ViewModel;

public final class BonusBoxesViewModel_HiltModules {
  private BonusBoxesViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(BonusBoxesViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.bonusboxes.BonusBoxesViewModel";
    }
  }
}
