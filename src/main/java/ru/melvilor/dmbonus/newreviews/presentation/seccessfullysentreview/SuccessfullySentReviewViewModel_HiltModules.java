/*
 * Registers SuccessfullySentReviewViewModel with Hilt through a ViewModel binding and a String
 * key.
 */
package ru.melvilor.dmbonus.newreviews.presentation.seccessfullysentreview;

import androidx.lifecycle.ViewModel;

public final class SuccessfullySentReviewViewModel_HiltModules {
  private SuccessfullySentReviewViewModel_HiltModules() {
  }

  /**
   * Abstract with a private constructor, so it is never instantiated; binds only declares that the
   * view model is offered as a ViewModel.
   */
  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SuccessfullySentReviewViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The key is the fully qualified class name, e.g.
      // ru.melvilor.dmbonus.newreviews.presentation.seccessfullysentreview.SuccessfullySentReviewViewModel.
      return SuccessfullySentReviewViewModel.class.getName();
    }
  }
}
