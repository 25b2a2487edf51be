/*
 * Registers CriteriaBottomSheetViewModel with Hilt's view-model map: BindsModule binds it as a
 * ViewModel, and KeyModule supplies its key.
 */
package ru.melvilor.dmbonus.newreviews.presentation.criteria;

import androidx.lifecycle.ViewModel;

public final class CriteriaBottomSheetViewModel_HiltModules {
  private CriteriaBottomSheetViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CriteriaBottomSheetViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The key is the fully qualified class name, so it must track any rename or move.
      return "ru.melvilor.dmbonus.newreviews.presentation.criteria.CriteriaBottomSheetViewModel";
    }
  }
}
