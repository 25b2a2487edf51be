/*
 * Groups the two module pieces that register AllQuestionsViewModel: BindsModule exposes it as a
 * ViewModel, and KeyModule supplies its fully qualified class name as the lookup key.
 */
package ru.melvilor.dmbonus.newreviews.presentation.allquestion;

import androidx.lifecycle.ViewModel;

public final class AllQuestionsViewModel_HiltModules {
  private AllQuestionsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AllQuestionsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The key is a literal copy of the class name, so it must change together with any rename or
     * move of AllQuestionsViewModel.
     */
    public static String provide() {
      return "ru.melvilor.dmbonus.newreviews.presentation.allquestion.AllQuestionsViewModel";
    }
  }
}
