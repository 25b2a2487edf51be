/*
 * Holds two nested modules for ReviewsMediaGalleryViewModel: BindsModule declares it bound as a
 * ViewModel, and KeyModule returns its string key.
 */
package ru.melvilor.dmbonus.newreviews.presentation.mediagallery.gallery;

import androidx.lifecycle.ViewModel;

public final class ReviewsMediaGalleryViewModel_HiltModules {
  private ReviewsMediaGalleryViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ReviewsMediaGalleryViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Matches the view model's fully qualified name, so moving or renaming the class means
     * updating this literal.
     */
    public static java.lang.String provide() {
      return "ru.melvilor.dmbonus.newreviews.presentation.mediagallery.gallery.ReviewsMediaGalleryViewModel";
    }
  }
}
