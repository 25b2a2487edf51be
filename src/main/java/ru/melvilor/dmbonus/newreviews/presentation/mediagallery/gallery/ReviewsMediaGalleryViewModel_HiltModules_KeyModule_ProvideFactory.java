/*
 * Serves the ReviewsMediaGalleryViewModel key as a stateless Factory; get() delegates to the
 * static provide(), which reads KeyModule's literal and checks that it is non-null before
 * returning it.
 */
package ru.melvilor.dmbonus.newreviews.presentation.mediagallery.gallery;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class ReviewsMediaGalleryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReviewsMediaGalleryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = ReviewsMediaGalleryViewModel_HiltModules.KeyModule.provide();
    // Throws if the key is null; with a string literal as the source it always passes.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final ReviewsMediaGalleryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReviewsMediaGalleryViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
