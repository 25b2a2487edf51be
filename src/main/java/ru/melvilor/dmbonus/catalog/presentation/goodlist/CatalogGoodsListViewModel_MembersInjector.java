/*
 * Injects the one member of a CatalogGoodsListViewModel, taking a PresentationDependencies value
 * from the stored provider on each injectMembers call.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;

public final class CatalogGoodsListViewModel_MembersInjector implements MembersInjector<CatalogGoodsListViewModel> {
  private final Provider<PresentationDependencies> dependencyProvider;

  public CatalogGoodsListViewModel_MembersInjector(
      Provider<PresentationDependencies> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static MembersInjector<CatalogGoodsListViewModel> create(
      Provider<PresentationDependencies> dependencyProvider) {
    return new CatalogGoodsListViewModel_MembersInjector(dependencyProvider);
  }

  @Override
  public void injectMembers(CatalogGoodsListViewModel instance) {
    // The view model's field named dependencyProvider receives the resolved instance, not the
    // provider itself.
    instance.dependencyProvider = dependencyProvider.get();
  }
}
