/*
 * Builds OrderPickupAreaMapper instances for Dagger from a ResourceManager provider and a
 * BuildConfigProvider provider. create stores the providers. get reads both on every call and
 * hands the values to newInstance, which invokes the constructor with the resource manager first.
 */
package ru.melvilor.dmbonus.ui.ordercommon;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class OrderPickupAreaMapper_Factory implements Factory<OrderPickupAreaMapper> {
  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<BuildConfigProvider> buildConfigProvider;

  public OrderPickupAreaMapper_Factory(Provider<ResourceManager> resManagerProvider,
      Provider<BuildConfigProvider> buildConfigProvider) {
    this.resManagerProvider = resManagerProvider;
    this.buildConfigProvider = buildConfigProvider;
  }

  @Override
  public OrderPickupAreaMapper get() {
    // A new mapper is built on each get, so any sharing of the resource manager or build config
    // comes only from the providers.
    return newInstance(resManagerProvider.get(), buildConfigProvider.get());
  }

  public static OrderPickupAreaMapper_Factory create(Provider<ResourceManager> resManagerProvider,
      Provider<BuildConfigProvider> buildConfigProvider) {
    return new OrderPickupAreaMapper_Factory(resManagerProvider, buildConfigProvider);
  }

  public static OrderPickupAreaMapper newInstance(ResourceManager resManager,
      BuildConfigProvider buildConfig) {
    return new OrderPickupAreaMapper(resManager, buildConfig);
  }
}
