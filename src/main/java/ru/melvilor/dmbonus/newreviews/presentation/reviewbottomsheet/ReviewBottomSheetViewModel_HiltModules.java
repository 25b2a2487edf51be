/*
 * Registers ReviewBottomSheetViewModel with Hilt: BindsModule exposes it as a ViewModel, and
 * KeyModule supplies its fully qualified class name as the String key.
 */
package ru.melvilor.dmbonus.newreviews.presentation.reviewbottomsheet;

import androidx.lifecycle.ViewModel;

public final class ReviewBottomSheetViewModel_HiltModules {
  private ReviewBottomSheetViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ReviewBottomSheetViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return ReviewBottomSheetViewModel.class.getName();
    }
  }
}
