/*
 * Groups two Hilt module parts for WriteProductQuestionViewModel. BindsModule's abstract binds
 * method exposes the ViewModel as the androidx ViewModel type. KeyModule.provide returns the
 * class's fully qualified name as a string key.
 */
package ru.melvilor.dmbonus.newreviews.presentation.writequestion;

public final class WriteProductQuestionViewModel_HiltModules {
  private WriteProductQuestionViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract androidx.lifecycle.ViewModel binds(WriteProductQuestionViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.newreviews.presentation.writequestion.WriteProductQuestionViewModel";
    }
  }
}
