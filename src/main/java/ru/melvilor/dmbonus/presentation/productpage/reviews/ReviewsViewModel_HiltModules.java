/*
 * Holds two Hilt module classes for ReviewsViewModel, and neither can be instantiated. BindsModule
 * binds the view model as a ViewModel, and KeyModule returns its fully qualified class name.
 */
package ru.melvilor.dmbonus.presentation.productpage.reviews;

import androidx.lifecycle.ViewModel;

public final class ReviewsViewModel_HiltModules {
  private ReviewsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ReviewsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.productpage.reviews.ReviewsViewModel";
    }
  }
}
