/*
 * Groups the two module pieces that register QuestionsSortViewModel: BindsModule exposes it as a
 * ViewModel, and KeyModule supplies its fully qualified class name as the lookup key.
 */
package ru.melvilor.dmbonus.newreviews.presentation.allquestion.sort;

import androidx.lifecycle.ViewModel;

public final class QuestionsSortViewModel_HiltModules {
  private QuestionsSortViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(QuestionsSortViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The key is a literal copy of the class name and has to be updated if QuestionsSortViewModel
     * is renamed or moved.
     */
    public static String provide() {
      return "ru.melvilor.dmbonus.newreviews.presentation.allquestion.sort.QuestionsSortViewModel";
    }
  }
}
