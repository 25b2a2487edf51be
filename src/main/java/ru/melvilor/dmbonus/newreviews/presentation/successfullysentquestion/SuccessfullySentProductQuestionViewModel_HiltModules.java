/*
 * Groups two Hilt module parts for SuccessfullySentProductQuestionViewModel. BindsModule's
 * abstract binds method exposes the ViewModel under the androidx ViewModel type. KeyModule.provide
 * returns the class's fully qualified name as a string key.
 */
package ru.melvilor.dmbonus.newreviews.presentation.successfullysentquestion;

public final class SuccessfullySentProductQuestionViewModel_HiltModules {
  private SuccessfullySentProductQuestionViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract androidx.lifecycle.ViewModel binds(
        SuccessfullySentProductQuestionViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.newreviews.presentation.successfullysentquestion.SuccessfullySentProductQuestionViewModel";
    }
  }
}
