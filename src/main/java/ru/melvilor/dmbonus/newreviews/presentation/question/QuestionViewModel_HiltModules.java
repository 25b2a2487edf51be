/*
 * Pairs a string key naming QuestionViewModel with an abstract binding that exposes it as a
 * ViewModel. Private constructors block instantiation of every class here.
 */
package ru.melvilor.dmbonus.newreviews.presentation.question;

import androidx.lifecycle.ViewModel;

public final class QuestionViewModel_HiltModules {
  private QuestionViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.newreviews.presentation.question.QuestionViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(QuestionViewModel vm);
  }
}
