/*
 * Sets only the PresentationDependencies field of an existing CategoryPageViewModel, pulling a
 * value from the stored provider on each injectMembers call.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;

public final class CategoryPageViewModel_MembersInjector implements MembersInjector<CategoryPageViewModel> {
  private final Provider<PresentationDependencies> dependencyProvider;

  public CategoryPageViewModel_MembersInjector(
      Provider<PresentationDependencies> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static MembersInjector<CategoryPageViewModel> create(
      Provider<PresentationDependencies> dependencyProvider) {
    return new CategoryPageViewModel_MembersInjector(dependencyProvider);
  }

  @Override
  public void injectMembers(CategoryPageViewModel instance) {
    // Makes the same field write that CategoryPageViewModel_Factory.get makes after construction,
    // so a view model built through newInstance alone still needs this step.
    instance.dependencyProvider = dependencyProvider.get();
  }
}
