/*
 * Groups two nested holders: BindsModule exposes WriteReviewViewModel as a ViewModel, and
 * KeyModule returns the view model's fully qualified class name as a string key.
 */
package ru.melvilor.dmbonus.newreviews.presentation.writereview3;

import androidx.lifecycle.ViewModel;

public final class WriteReviewViewModel_HiltModules {
  private WriteReviewViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(WriteReviewViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.newreviews.presentation.writereview3.WriteReviewViewModel";
    }
  }
}
