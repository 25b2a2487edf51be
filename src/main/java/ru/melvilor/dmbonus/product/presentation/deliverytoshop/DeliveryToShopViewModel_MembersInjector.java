/*
 * Fills the PresentationDependencies field of an existing DeliveryToShopViewModel. Each
 * injectMembers call asks the stored Provider again, so repeated calls overwrite the field.
 */
package ru.melvilor.dmbonus.product.presentation.deliverytoshop;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;

public final class DeliveryToShopViewModel_MembersInjector implements MembersInjector<DeliveryToShopViewModel> {
  private final Provider<PresentationDependencies> dependencyProvider;

  public DeliveryToShopViewModel_MembersInjector(
      Provider<PresentationDependencies> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static MembersInjector<DeliveryToShopViewModel> create(
      Provider<PresentationDependencies> dependencyProvider) {
    return new DeliveryToShopViewModel_MembersInjector(dependencyProvider);
  }

  @Override
  public void injectMembers(DeliveryToShopViewModel instance) {
    // Writes the field directly, which needs it to be non-private and visible from this package;
    // DeliveryToShopViewModel_Factory.get() does the same write.
    instance.dependencyProvider = dependencyProvider.get();
  }
}
