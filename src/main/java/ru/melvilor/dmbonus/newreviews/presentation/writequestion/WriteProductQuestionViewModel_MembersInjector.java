/*
 * Sets the one field that WriteProductQuestionViewModel receives outside its constructor.
 * injectMembers reads the PresentationDependencies provider and assigns the result to the
 * instance's dependencyProvider field. The static create wraps a provider into a new injector.
 */
package ru.melvilor.dmbonus.newreviews.presentation.writequestion;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;

public final class WriteProductQuestionViewModel_MembersInjector implements MembersInjector<WriteProductQuestionViewModel> {
  private final Provider<PresentationDependencies> dependencyProvider;

  public WriteProductQuestionViewModel_MembersInjector(
      Provider<PresentationDependencies> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static MembersInjector<WriteProductQuestionViewModel> create(
      Provider<PresentationDependencies> dependencyProvider) {
    return new WriteProductQuestionViewModel_MembersInjector(dependencyProvider);
  }

  @Override
  public void injectMembers(WriteProductQuestionViewModel instance) {
    // Overwrites whatever the field already holds; repeated calls store each new value the
    // provider returns.
    instance.dependencyProvider = dependencyProvider.get();
  }
}
