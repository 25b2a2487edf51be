/*
 * Fills the dependencyProvider field of an existing GoodsFilterViewModel, resolving its provider
 * on each injectMembers call. This matches the field assignment GoodsFilterViewModel_Factory.get()
 * makes after construction, for instances built some other way.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodsfilter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;

public final class GoodsFilterViewModel_MembersInjector implements MembersInjector<GoodsFilterViewModel> {
  private final Provider<PresentationDependencies> dependencyProvider;

  public GoodsFilterViewModel_MembersInjector(
      Provider<PresentationDependencies> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static MembersInjector<GoodsFilterViewModel> create(
      Provider<PresentationDependencies> dependencyProvider) {
    return new GoodsFilterViewModel_MembersInjector(dependencyProvider);
  }

  @Override
  public void injectMembers(GoodsFilterViewModel instance) {
    // Overwrites any value already in the field; the instance must be non-null or this throws.
    instance.dependencyProvider = dependencyProvider.get();
  }
}
