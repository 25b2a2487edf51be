/*
 * Assigns the dependencyProvider field of an existing SuccessfullySentReviewViewModel from a
 * stored Provider. This is the field-injection step that
 * SuccessfullySentReviewViewModel_Factory.get also performs itself right after construction.
 */
package ru.melvilor.dmbonus.newreviews.presentation.seccessfullysentreview;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;

public final class SuccessfullySentReviewViewModel_MembersInjector implements MembersInjector<SuccessfullySentReviewViewModel> {
  private final Provider<PresentationDependencies> dependencyProvider;

  public SuccessfullySentReviewViewModel_MembersInjector(
      Provider<PresentationDependencies> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static MembersInjector<SuccessfullySentReviewViewModel> create(
      Provider<PresentationDependencies> dependencyProvider) {
    return new SuccessfullySentReviewViewModel_MembersInjector(dependencyProvider);
  }

  @Override
  public void injectMembers(SuccessfullySentReviewViewModel instance) {
    // Fetches a value from the provider on every call, so injecting one instance twice may replace
    // the field with a different object.
    instance.dependencyProvider = dependencyProvider.get();
  }
}
