/*
 * Fills the one field that SuccessfullySentProductQuestionViewModel receives outside its
 * constructor. The injector keeps a PresentationDependencies provider. injectMembers reads from it
 * once per call and stores the value in the instance's dependencyProvider field. The static create
 * method just constructs the injector.
 */
package ru.melvilor.dmbonus.newreviews.presentation.successfullysentquestion;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;

public final class SuccessfullySentProductQuestionViewModel_MembersInjector implements MembersInjector<SuccessfullySentProductQuestionViewModel> {
  private final Provider<PresentationDependencies> dependencyProvider;

  public SuccessfullySentProductQuestionViewModel_MembersInjector(
      Provider<PresentationDependencies> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static MembersInjector<SuccessfullySentProductQuestionViewModel> create(
      Provider<PresentationDependencies> dependencyProvider) {
    return new SuccessfullySentProductQuestionViewModel_MembersInjector(dependencyProvider);
  }

  @Override
  public void injectMembers(SuccessfullySentProductQuestionViewModel instance) {
    // Each call replaces the existing field value with a new read from the provider; there is no
    // check that the field was empty.
    instance.dependencyProvider = dependencyProvider.get();
  }
}
