/*
 * Builds GetProductDeliveryInteractor objects for the Dagger graph from two providers, one for
 * ProductDeliveryRepository and one for LocationRepository. create only stores the providers. Each
 * get() reads both providers at that moment and passes the values to newInstance, which calls the
 * constructor, so every get() returns a distinct interactor.
 */
package ru.melvilor.dmbonus.product.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.domain.location.LocationRepository;

public final class GetProductDeliveryInteractor_Factory implements Factory<GetProductDeliveryInteractor> {
  private final Provider<ProductDeliveryRepository> productDeliveryRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  public GetProductDeliveryInteractor_Factory(
      Provider<ProductDeliveryRepository> productDeliveryRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.productDeliveryRepositoryProvider = productDeliveryRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public GetProductDeliveryInteractor get() {
    // The delivery repository goes first and the location repository second, matching newInstance.
    // The two types differ, so swapping them would not compile.
    return newInstance(productDeliveryRepositoryProvider.get(), locationRepositoryProvider.get());
  }

  public static GetProductDeliveryInteractor_Factory create(
      Provider<ProductDeliveryRepository> productDeliveryRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    return new GetProductDeliveryInteractor_Factory(productDeliveryRepositoryProvider, locationRepositoryProvider);
  }

  /**
   * Lets a caller that already holds both repositories build the interactor without wrapping them
   * in providers.
   */
  public static GetProductDeliveryInteractor newInstance(ProductDeliveryRepository productDeliveryRepository,
      LocationRepository locationRepository) {
    return new GetProductDeliveryInteractor(productDeliveryRepository, locationRepository);
  }
}
