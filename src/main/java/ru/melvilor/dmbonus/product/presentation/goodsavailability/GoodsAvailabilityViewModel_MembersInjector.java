/*
 * Sets the dependencyProvider field on a GoodsAvailabilityViewModel that already exists, apart
 * from constructing it.
 */
package ru.melvilor.dmbonus.product.presentation.goodsavailability;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;

public final class GoodsAvailabilityViewModel_MembersInjector implements MembersInjector<GoodsAvailabilityViewModel> {
  private final Provider<PresentationDependencies> dependencyProvider;

  public GoodsAvailabilityViewModel_MembersInjector(
      Provider<PresentationDependencies> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static MembersInjector<GoodsAvailabilityViewModel> create(
      Provider<PresentationDependencies> dependencyProvider) {
    return new GoodsAvailabilityViewModel_MembersInjector(dependencyProvider);
  }

  @Override
  public void injectMembers(GoodsAvailabilityViewModel instance) {
    // Each call reads the provider again and overwrites any earlier value. Because the field is
    // assigned directly, it must stay non-private in GoodsAvailabilityViewModel.
    instance.dependencyProvider = dependencyProvider.get();
  }
}
