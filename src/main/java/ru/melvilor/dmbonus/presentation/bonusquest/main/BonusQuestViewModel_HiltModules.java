/*
 * Holds two nested helpers for BonusQuestViewModel: BindsModule declares it as an abstract
 * ViewModel binding, and KeyModule returns its fully qualified class name as a string key.
 */
package ru.melvilor.dmbonus.presentation.bonusquest.main;

import androidx.lifecycle.ViewModel;

public final class BonusQuestViewModel_HiltModules {
  private BonusQuestViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(BonusQuestViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.bonusquest.main.BonusQuestViewModel";
    }
  }
}
