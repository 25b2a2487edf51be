/*
 * Sets the dependencyProvider field of an existing ReviewsMediaGalleryViewModel from one stored
 * provider, with a single get() per call. This is the same field
 * ReviewsMediaGalleryViewModel_Factory.get() fills after construction, so objects built with
 * newInstance can get it here.
 */
package ru.melvilor.dmbonus.newreviews.presentation.mediagallery.gallery;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;

public final class ReviewsMediaGalleryViewModel_MembersInjector implements MembersInjector<ReviewsMediaGalleryViewModel> {
  private final Provider<PresentationDependencies> dependencyProvider;

  public ReviewsMediaGalleryViewModel_MembersInjector(
      Provider<PresentationDependencies> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static MembersInjector<ReviewsMediaGalleryViewModel> create(
      Provider<PresentationDependencies> dependencyProvider) {
    return new ReviewsMediaGalleryViewModel_MembersInjector(dependencyProvider);
  }

  @Override
  public void injectMembers(ReviewsMediaGalleryViewModel instance) {
    instance.dependencyProvider = dependencyProvider.get();
  }
}
