/*
 * Fills the dependencyProvider field of an existing QuestionViewModel from a stored provider. This
 * is the same step QuestionViewModel_Factory.get performs after constructing one.
 */
package ru.melvilor.dmbonus.newreviews.presentation.question;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;

public final class QuestionViewModel_MembersInjector implements MembersInjector<QuestionViewModel> {
  private final Provider<PresentationDependencies> dependencyProvider;

  public QuestionViewModel_MembersInjector(Provider<PresentationDependencies> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static MembersInjector<QuestionViewModel> create(
      Provider<PresentationDependencies> dependencyProvider) {
    return new QuestionViewModel_MembersInjector(dependencyProvider);
  }

  @Override
  public void injectMembers(QuestionViewModel instance) {
    // Any earlier value is replaced, and each call asks the provider again.
    instance.dependencyProvider = dependencyProvider.get();
  }
}
