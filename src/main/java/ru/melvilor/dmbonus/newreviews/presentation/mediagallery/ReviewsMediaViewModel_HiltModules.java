/*
 * Groups two nested modules for ReviewsMediaViewModel: BindsModule declares it as a ViewModel
 * binding, and KeyModule supplies its string key.
 */
package ru.melvilor.dmbonus.newreviews.presentation.mediagallery;

import androidx.lifecycle.ViewModel;

public final class ReviewsMediaViewModel_HiltModules {
  private ReviewsMediaViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ReviewsMediaViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The literal equals the view model's fully qualified class name, so moving or renaming the
     * class means changing it.
     */
    public static java.lang.String provide() {
      return "ru.melvilor.dmbonus.newreviews.presentation.mediagallery.ReviewsMediaViewModel";
    }
  }
}
