/*
 * Holds two nested helpers for BonusQuestTaskViewModel: BindsModule declares it as an abstract
 * ViewModel binding, and KeyModule returns its fully qualified class name as a string key.
 */
package ru.melvilor.dmbonus.presentation.bonusquest.task;

import androidx.lifecycle.ViewModel;

public final class BonusQuestTaskViewModel_HiltModules {
  private BonusQuestTaskViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(BonusQuestTaskViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.bonusquest.task.BonusQuestTaskViewModel";
    }
  }
}
