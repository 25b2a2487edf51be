/*
 * Sets SizeSelectionViewModel's injected dependencyProvider field from a stored provider, and asks
 * the provider only when injectMembers runs.
 */
package ru.melvilor.dmbonus.catalog.presentation.sizeselection;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;

public final class SizeSelectionViewModel_MembersInjector implements MembersInjector<SizeSelectionViewModel> {
  private final Provider<PresentationDependencies> dependencyProvider;

  public SizeSelectionViewModel_MembersInjector(
      Provider<PresentationDependencies> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static MembersInjector<SizeSelectionViewModel> create(
      Provider<PresentationDependencies> dependencyProvider) {
    return new SizeSelectionViewModel_MembersInjector(dependencyProvider);
  }

  /**
   * Each call asks the provider again and overwrites the field, so a second injection replaces the
   * earlier PresentationDependencies.
   */
  @Override
  public void injectMembers(SizeSelectionViewModel instance) {
    instance.dependencyProvider = dependencyProvider.get();
  }
}
