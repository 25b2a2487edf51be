/*
 * Builds DeliveryPinMapper objects for dependency injection from a DeliveryStatePinViewDataMapper
 * provider and a BuildConfigProvider provider. create() only stores the two providers in a new
 * factory; nothing is read until get(), which pulls one value from each and passes them through
 * newInstance to the mapper constructor.
 */
package ru.melvilor.dmbonus.ui.storesmap;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider;
import ru.melvilor.dmbonus.ui.storecommon.DeliveryStatePinViewDataMapper;

public final class DeliveryPinMapper_Factory implements Factory<DeliveryPinMapper> {
  /**
   * Yields the pin view-data mapper that DeliveryStatePinViewDataMapper_Factory in the storecommon
   * package knows how to build.
   */
  private final Provider<DeliveryStatePinViewDataMapper> deliveryStatePinViewDataMapperProvider;

  private final Provider<BuildConfigProvider> buildConfigProvider;

  public DeliveryPinMapper_Factory(
      Provider<DeliveryStatePinViewDataMapper> deliveryStatePinViewDataMapperProvider,
      Provider<BuildConfigProvider> buildConfigProvider) {
    this.deliveryStatePinViewDataMapperProvider = deliveryStatePinViewDataMapperProvider;
    this.buildConfigProvider = buildConfigProvider;
  }

  @Override
  public DeliveryPinMapper get() {
    // Both providers are read on every call, left to right, so each get() yields a new mapper, and
    // a throwing first provider leaves the second unread.
    return newInstance(deliveryStatePinViewDataMapperProvider.get(), buildConfigProvider.get());
  }

  public static DeliveryPinMapper_Factory create(
      Provider<DeliveryStatePinViewDataMapper> deliveryStatePinViewDataMapperProvider,
      Provider<BuildConfigProvider> buildConfigProvider) {
    return new DeliveryPinMapper_Factory(deliveryStatePinViewDataMapperProvider, buildConfigProvider);
  }

  public static DeliveryPinMapper newInstance(
      DeliveryStatePinViewDataMapper deliveryStatePinViewDataMapper,
      BuildConfigProvider buildConfigProvider) {
    return new DeliveryPinMapper(deliveryStatePinViewDataMapper, buildConfigProvider);
  }
}
