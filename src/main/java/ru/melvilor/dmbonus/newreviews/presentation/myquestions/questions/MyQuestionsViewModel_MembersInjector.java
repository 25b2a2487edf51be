/*
 * Assigns the PresentationDependencies field on a MyQuestionsViewModel that already exists, using
 * a provider captured at construction. create() builds the injector and returns it as a plain
 * MembersInjector.
 */
package ru.melvilor.dmbonus.newreviews.presentation.myquestions.questions;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;

public final class MyQuestionsViewModel_MembersInjector implements MembersInjector<MyQuestionsViewModel> {
  private final Provider<PresentationDependencies> dependencyProvider;

  public MyQuestionsViewModel_MembersInjector(
      Provider<PresentationDependencies> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static MembersInjector<MyQuestionsViewModel> create(
      Provider<PresentationDependencies> dependencyProvider) {
    return new MyQuestionsViewModel_MembersInjector(dependencyProvider);
  }

  @Override
  public void injectMembers(MyQuestionsViewModel instance) {
    // The provider is asked again on every call, and any earlier value is replaced. The assignment
    // matches the one in MyQuestionsViewModel_Factory.get().
    instance.dependencyProvider = dependencyProvider.get();
  }
}
