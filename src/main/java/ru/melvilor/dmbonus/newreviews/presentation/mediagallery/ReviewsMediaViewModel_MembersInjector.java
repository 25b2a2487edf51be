/*
 * Sets the dependencyProvider field of an existing ReviewsMediaViewModel from a stored provider,
 * calling get() once per injectMembers call; it writes the same field that
 * ReviewsMediaViewModel_Factory.get() sets after construction and touches nothing else.
 */
package ru.melvilor.dmbonus.newreviews.presentation.mediagallery;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;

public final class ReviewsMediaViewModel_MembersInjector implements MembersInjector<ReviewsMediaViewModel> {
  private final Provider<PresentationDependencies> dependencyProvider;

  public ReviewsMediaViewModel_MembersInjector(
      Provider<PresentationDependencies> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static MembersInjector<ReviewsMediaViewModel> create(
      Provider<PresentationDependencies> dependencyProvider) {
    return new ReviewsMediaViewModel_MembersInjector(dependencyProvider);
  }

  @Override
  public void injectMembers(ReviewsMediaViewModel instance) {
    instance.dependencyProvider = dependencyProvider.get();
  }
}
