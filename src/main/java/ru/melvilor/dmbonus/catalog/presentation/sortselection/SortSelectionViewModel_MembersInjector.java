/*
 * Sets SortSelectionViewModel's dependencyProvider from a provider, asking the provider again on
 * each injectMembers call. It writes the same field that SortSelectionViewModel_Factory assigns
 * after construction.
 */
package ru.melvilor.dmbonus.catalog.presentation.sortselection;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;

public final class SortSelectionViewModel_MembersInjector implements MembersInjector<SortSelectionViewModel> {
  private final Provider<PresentationDependencies> dependencyProvider;

  public SortSelectionViewModel_MembersInjector(Provider<PresentationDependencies> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static MembersInjector<SortSelectionViewModel> create(
      Provider<PresentationDependencies> dependencyProvider) {
    return new SortSelectionViewModel_MembersInjector(dependencyProvider);
  }

  @Override
  public void injectMembers(SortSelectionViewModel instance) {
    // Overwrites any value already held in the field.
    instance.dependencyProvider = dependencyProvider.get();
  }
}
