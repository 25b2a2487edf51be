/*
 * Fills the PresentationDependencies field of an already constructed
 * MyQuestionsAndAnswersViewModel from a stored provider. create() wraps the constructor and
 * exposes the result only as the MembersInjector interface.
 */
package ru.melvilor.dmbonus.newreviews.presentation.myquestions.container;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;

public final class MyQuestionsAndAnswersViewModel_MembersInjector implements MembersInjector<MyQuestionsAndAnswersViewModel> {
  private final Provider<PresentationDependencies> dependencyProvider;

  public MyQuestionsAndAnswersViewModel_MembersInjector(
      Provider<PresentationDependencies> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static MembersInjector<MyQuestionsAndAnswersViewModel> create(
      Provider<PresentationDependencies> dependencyProvider) {
    return new MyQuestionsAndAnswersViewModel_MembersInjector(dependencyProvider);
  }

  @Override
  public void injectMembers(MyQuestionsAndAnswersViewModel instance) {
    // The provider is queried on each call, and its result overwrites any earlier value. This
    // mirrors the field assignment in the view model factory's get().
    instance.dependencyProvider = dependencyProvider.get();
  }
}
