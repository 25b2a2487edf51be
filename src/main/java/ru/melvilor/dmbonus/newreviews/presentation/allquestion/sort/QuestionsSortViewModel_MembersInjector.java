/*
 * Injects the PresentationDependencies field into a QuestionsSortViewModel that has already been
 * constructed. create() wraps a provider, and every injectMembers call asks that provider for a
 * value and writes it into instance.dependencyProvider.
 */
package ru.melvilor.dmbonus.newreviews.presentation.allquestion.sort;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;

public final class QuestionsSortViewModel_MembersInjector implements MembersInjector<QuestionsSortViewModel> {
  private final Provider<PresentationDependencies> dependencyProvider;

  public QuestionsSortViewModel_MembersInjector(
      Provider<PresentationDependencies> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static MembersInjector<QuestionsSortViewModel> create(
      Provider<PresentationDependencies> dependencyProvider) {
    return new QuestionsSortViewModel_MembersInjector(dependencyProvider);
  }

  @Override
  public void injectMembers(QuestionsSortViewModel instance) {
    // Replaces whatever the field held before, so repeated calls simply reassign from the
    // provider.
    instance.dependencyProvider = dependencyProvider.get();
  }
}
