/*
 * Sets the dependencyProvider field of an already built ProductSelectDeliveryViewModel, the same
 * step that ProductSelectDeliveryViewModel_Factory.get performs after construction.
 */
package ru.melvilor.dmbonus.product.presentation.productmap;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;

public final class ProductSelectDeliveryViewModel_MembersInjector implements MembersInjector<ProductSelectDeliveryViewModel> {
  private final Provider<PresentationDependencies> dependencyProvider;

  public ProductSelectDeliveryViewModel_MembersInjector(
      Provider<PresentationDependencies> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static MembersInjector<ProductSelectDeliveryViewModel> create(
      Provider<PresentationDependencies> dependencyProvider) {
    return new ProductSelectDeliveryViewModel_MembersInjector(dependencyProvider);
  }

  @Override
  public void injectMembers(ProductSelectDeliveryViewModel instance) {
    // Calls the provider on every injectMembers, so injecting the same instance twice overwrites
    // the field with whatever the provider returns the second time.
    instance.dependencyProvider = dependencyProvider.get();
  }
}
