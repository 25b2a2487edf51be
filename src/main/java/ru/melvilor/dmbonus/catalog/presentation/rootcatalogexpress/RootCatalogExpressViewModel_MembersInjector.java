/*
 * Fills the one injected field of RootCatalogExpressViewModel, dependencyProvider, from a
 * provider. The provider is stored in the constructor and only read when injectMembers runs.
 */
package ru.melvilor.dmbonus.catalog.presentation.rootcatalogexpress;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;

public final class RootCatalogExpressViewModel_MembersInjector implements MembersInjector<RootCatalogExpressViewModel> {
  private final Provider<PresentationDependencies> dependencyProvider;

  public RootCatalogExpressViewModel_MembersInjector(
      Provider<PresentationDependencies> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static MembersInjector<RootCatalogExpressViewModel> create(
      Provider<PresentationDependencies> dependencyProvider) {
    return new RootCatalogExpressViewModel_MembersInjector(dependencyProvider);
  }

  /**
   * Each call asks the provider again and overwrites any earlier value in the field, so injecting
   * the same view model twice replaces its dependencies.
   */
  @Override
  public void injectMembers(RootCatalogExpressViewModel instance) {
    instance.dependencyProvider = dependencyProvider.get();
  }
}
