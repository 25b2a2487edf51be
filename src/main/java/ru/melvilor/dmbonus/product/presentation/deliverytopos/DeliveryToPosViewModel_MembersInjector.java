/*
 * Fills the PresentationDependencies field of an existing DeliveryToPosViewModel. Each
 * injectMembers call asks the stored Provider again, so repeated calls overwrite the field.
 */
package ru.melvilor.dmbonus.product.presentation.deliverytopos;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;

public final class DeliveryToPosViewModel_MembersInjector implements MembersInjector<DeliveryToPosViewModel> {
  private final Provider<PresentationDependencies> dependencyProvider;

  public DeliveryToPosViewModel_MembersInjector(
      Provider<PresentationDependencies> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static MembersInjector<DeliveryToPosViewModel> create(
      Provider<PresentationDependencies> dependencyProvider) {
    return new DeliveryToPosViewModel_MembersInjector(dependencyProvider);
  }

  @Override
  public void injectMembers(DeliveryToPosViewModel instance) {
    // Writes the field directly, which needs it to be non-private and visible from this package;
    // DeliveryToPosViewModel_Factory.get() does the same write.
    instance.dependencyProvider = dependencyProvider.get();
  }
}
