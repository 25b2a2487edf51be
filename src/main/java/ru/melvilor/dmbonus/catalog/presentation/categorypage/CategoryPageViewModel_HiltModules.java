/*
 * Holds two nested modules for CategoryPageViewModel: one binds it as an androidx ViewModel, and
 * one returns its fully qualified class name as a string key.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage;

import androidx.lifecycle.ViewModel;

public final class CategoryPageViewModel_HiltModules {
  private CategoryPageViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CategoryPageViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The key equals this package plus the class name of CategoryPageViewModel.
      return "ru.melvilor.dmbonus.catalog.presentation.categorypage.CategoryPageViewModel";
    }
  }
}
