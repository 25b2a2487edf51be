/*
 * Assigns the PresentationDependencies field on a MyAnswersViewModel that already exists, using a
 * provider captured at construction. create() builds the injector and returns it as a plain
 * MembersInjector.
 */
package ru.melvilor.dmbonus.newreviews.presentation.myquestions.myanswers;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;

public final class MyAnswersViewModel_MembersInjector implements MembersInjector<MyAnswersViewModel> {
  private final Provider<PresentationDependencies> dependencyProvider;

  public MyAnswersViewModel_MembersInjector(
      Provider<PresentationDependencies> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static MembersInjector<MyAnswersViewModel> create(
      Provider<PresentationDependencies> dependencyProvider) {
    return new MyAnswersViewModel_MembersInjector(dependencyProvider);
  }

  @Override
  public void injectMembers(MyAnswersViewModel instance) {
    // The provider is asked again on every call, and any earlier value is replaced. The assignment
    // matches the one in MyAnswersViewModel_Factory.get().
    instance.dependencyProvider = dependencyProvider.get();
  }
}
