/*
 * Sets the PresentationDependencies field of an existing CourierAddressViewModel from a provider
 * stored at construction. injectMembers makes one get() call per injection and writes the result
 * straight into dependencyProvider. CourierAddressViewModel_Factory.get() makes the same write
 * after building the view model.
 */
package ru.melvilor.dmbonus.product.presentation.courieraddress;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CourierAddressViewModel_MembersInjector implements MembersInjector<CourierAddressViewModel> {
  private final Provider<PresentationDependencies> dependencyProvider;

  public CourierAddressViewModel_MembersInjector(
      Provider<PresentationDependencies> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static MembersInjector<CourierAddressViewModel> create(
      Provider<PresentationDependencies> dependencyProvider) {
    return new CourierAddressViewModel_MembersInjector(dependencyProvider);
  }

  @Override
  public void injectMembers(CourierAddressViewModel instance) {
    instance.dependencyProvider = dependencyProvider.get();
  }
}
