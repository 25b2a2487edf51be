/*
 * Sets the presentation dependencies field on a ProductPageViewModel that already exists, taking
 * the value from a stored provider.
 */
package ru.melvilor.dmbonus.product.presentation.productpage;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;

public final class ProductPageViewModel_MembersInjector implements dagger.MembersInjector<ProductPageViewModel> {
  private final Provider<PresentationDependencies> dependencyProvider;

  public ProductPageViewModel_MembersInjector(
          Provider<PresentationDependencies> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static dagger.MembersInjector<ProductPageViewModel> create(
          Provider<PresentationDependencies> dependencyProvider) {
    return new ProductPageViewModel_MembersInjector(dependencyProvider);
  }

  /**
   * Calls the provider on every injection, so a view model that is injected again gets whatever
   * value the provider returns at that time.
   */
  @Override
  public void injectMembers(ProductPageViewModel instance) {
    instance.dependencyProvider = dependencyProvider.get();
  }
}
