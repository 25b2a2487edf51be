/*
 * Sets the dependencyProvider field of an already built RootCatalogViewModel from a provider. It
 * performs the same assignment that RootCatalogViewModel_Factory.get makes after construction, so
 * a view model built through newInstance can still get the field filled.
 */
package ru.melvilor.dmbonus.catalog.presentation.rootcatalog;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;

public final class RootCatalogViewModel_MembersInjector implements MembersInjector<RootCatalogViewModel> {
  private final Provider<PresentationDependencies> dependencyProvider;

  public RootCatalogViewModel_MembersInjector(
      Provider<PresentationDependencies> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static MembersInjector<RootCatalogViewModel> create(
      Provider<PresentationDependencies> dependencyProvider) {
    return new RootCatalogViewModel_MembersInjector(dependencyProvider);
  }

  @Override
  public void injectMembers(RootCatalogViewModel instance) {
    // Calls get on the provider at each injection and overwrites whatever the field holds, so
    // injecting the same instance twice replaces the first value.
    instance.dependencyProvider = dependencyProvider.get();
  }
}
