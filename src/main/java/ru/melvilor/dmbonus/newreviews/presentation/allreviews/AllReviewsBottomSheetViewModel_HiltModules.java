/*
 * Holds two binding declarations for AllReviewsBottomSheetViewModel. KeyModule yields the view
 * model's fully qualified class name as a string key, and BindsModule declares the view model as a
 * ViewModel.
 */
package ru.melvilor.dmbonus.newreviews.presentation.allreviews;

import androidx.lifecycle.ViewModel;

public final class AllReviewsBottomSheetViewModel_HiltModules {
  private AllReviewsBottomSheetViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.newreviews.presentation.allreviews.AllReviewsBottomSheetViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AllReviewsBottomSheetViewModel vm);
  }
}
