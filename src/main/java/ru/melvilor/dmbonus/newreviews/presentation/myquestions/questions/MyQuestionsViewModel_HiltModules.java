package ru.melvilor.dmbonus.newreviews.presentation.myquestions.questions;

import androidx.lifecycle.ViewModel;

/**
 * A class containing Hilt modules for {@link MyQuestionsViewModel}.
 */
public final class MyQuestionsViewModel_HiltModules {
  private MyQuestionsViewModel_HiltModules() {
  }

  /**
   * The Hilt module that binds the correct {@link ViewModel}.
   */
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Lets the view model be looked up as a plain ViewModel.
     */
    public abstract ViewModel binds(MyQuestionsViewModel vm);
  }

  /**
   * The Hilt module that provides the view model's key.
   */
  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The key is the view model's fully qualified class name. It has to change with any rename
      // or move of that class.
      return "ru.melvilor.dmbonus.newreviews.presentation.myquestions.questions.MyQuestionsViewModel";
    }
  }
}
