/*
 * Builds DeliveryStateViewDataMapper objects for dependency injection from a single
 * ResourceProvider provider. create() wraps that provider in a new factory, and each get() reads
 * it and passes the value through newInstance to the constructor.
 */
package ru.melvilor.dmbonus.ui.storecommon;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.melvilor.dmbonus.utils.resources.ResourceProvider;

public final class DeliveryStateViewDataMapper_Factory implements Factory<DeliveryStateViewDataMapper> {
  /**
   * Read again on every get(), so whether separate mappers share one ResourceProvider is decided
   * by how this provider is scoped.
   */
  private final Provider<ResourceProvider> resManagerProvider;

  public DeliveryStateViewDataMapper_Factory(Provider<ResourceProvider> resManagerProvider) {
    this.resManagerProvider = resManagerProvider;
  }

  @Override
  public DeliveryStateViewDataMapper get() {
    return newInstance(resManagerProvider.get());
  }

  public static DeliveryStateViewDataMapper_Factory create(Provider<ResourceProvider> resManagerProvider) {
    return new DeliveryStateViewDataMapper_Factory(resManagerProvider);
  }

  public static DeliveryStateViewDataMapper newInstance(ResourceProvider resManager) {
    return new DeliveryStateViewDataMapper(resManager);
  }
}
