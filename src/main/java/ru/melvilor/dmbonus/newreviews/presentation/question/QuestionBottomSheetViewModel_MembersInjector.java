/*
 * Writes the dependencyProvider field of an already constructed QuestionBottomSheetViewModel from
 * a stored provider. It performs the same assignment that QuestionBottomSheetViewModel_Factory.get
 * does after construction, for instances not built through that get.
 */
package ru.melvilor.dmbonus.newreviews.presentation.question;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;

public final class QuestionBottomSheetViewModel_MembersInjector implements MembersInjector<QuestionBottomSheetViewModel> {
  private final Provider<PresentationDependencies> dependencyProvider;

  public QuestionBottomSheetViewModel_MembersInjector(
      Provider<PresentationDependencies> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static MembersInjector<QuestionBottomSheetViewModel> create(
      Provider<PresentationDependencies> dependencyProvider) {
    return new QuestionBottomSheetViewModel_MembersInjector(dependencyProvider);
  }

  @Override
  public void injectMembers(QuestionBottomSheetViewModel instance) {
    // Overwrites any existing value. Injecting the same instance twice replaces the field with a
    // second provider result.
    instance.dependencyProvider = dependencyProvider.get();
  }
}
