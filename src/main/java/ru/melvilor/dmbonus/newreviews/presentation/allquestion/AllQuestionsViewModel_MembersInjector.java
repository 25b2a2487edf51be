/*
 * Injects the PresentationDependencies field into an AllQuestionsViewModel that has already been
 * constructed. create() wraps a provider, and each injectMembers call asks that provider for a
 * value and writes it into instance.dependencyProvider.
 */
package ru.melvilor.dmbonus.newreviews.presentation.allquestion;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;

public final class AllQuestionsViewModel_MembersInjector implements MembersInjector<AllQuestionsViewModel> {
  private final Provider<PresentationDependencies> dependencyProvider;

  public AllQuestionsViewModel_MembersInjector(
      Provider<PresentationDependencies> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static MembersInjector<AllQuestionsViewModel> create(
      Provider<PresentationDependencies> dependencyProvider) {
    return new AllQuestionsViewModel_MembersInjector(dependencyProvider);
  }

  @Override
  public void injectMembers(AllQuestionsViewModel instance) {
    // Overwrites any earlier value, so calling this twice simply assigns again from the provider.
    instance.dependencyProvider = dependencyProvider.get();
  }
}
