/*
 * Pairs a string key naming QuestionBottomSheetViewModel with an abstract binding that exposes it
 * as a ViewModel. Private constructors keep every class here from being instantiated.
 */
package ru.melvilor.dmbonus.newreviews.presentation.question;

import androidx.lifecycle.ViewModel;

public final class QuestionBottomSheetViewModel_HiltModules {
  private QuestionBottomSheetViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.newreviews.presentation.question.QuestionBottomSheetViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(QuestionBottomSheetViewModel vm);
  }
}
