/*
 * Groups two Hilt module parts for SortReviewsViewModel. BindsModule declares binds, which exposes
 * the ViewModel as its androidx ViewModel supertype. KeyModule returns the class's fully qualified
 * name as a string key.
 */
package ru.melvilor.dmbonus.newreviews.presentation.sortreviews;

public final class SortReviewsViewModel_HiltModules {
  private SortReviewsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract androidx.lifecycle.ViewModel binds(SortReviewsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.newreviews.presentation.sortreviews.SortReviewsViewModel";
    }
  }
}
