/*
 * Fills the dependencyProvider field of an already built ReviewReportViewModel from a stored
 * Provider. This is the same field assignment that ReviewReportViewModel_Factory.get performs
 * inline after construction.
 */
package ru.melvilor.dmbonus.newreviews.presentation.report;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;

public final class ReviewReportViewModel_MembersInjector implements MembersInjector<ReviewReportViewModel> {
  private final Provider<PresentationDependencies> dependencyProvider;

  public ReviewReportViewModel_MembersInjector(
      Provider<PresentationDependencies> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static MembersInjector<ReviewReportViewModel> create(
      Provider<PresentationDependencies> dependencyProvider) {
    return new ReviewReportViewModel_MembersInjector(dependencyProvider);
  }

  @Override
  public void injectMembers(ReviewReportViewModel instance) {
    // Asks the provider again on every call, so injecting the same instance twice may assign a
    // different object, depending on the provider's scope.
    instance.dependencyProvider = dependencyProvider.get();
  }
}
