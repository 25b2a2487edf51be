/*
 * Supplies MokkaPaymentInfoTariffsMapper objects. The constructor and create() only keep a
 * ResourceManager provider, and get() resolves that provider and forwards the value to
 * newInstance, which constructs the mapper.
 */
package ru.melvilor.dmbonus.product.presentation.mokkapaymentinfo;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class MokkaPaymentInfoTariffsMapper_Factory implements Factory<MokkaPaymentInfoTariffsMapper> {
  private final Provider<ResourceManager> resManagerProvider;

  public MokkaPaymentInfoTariffsMapper_Factory(Provider<ResourceManager> resManagerProvider) {
    this.resManagerProvider = resManagerProvider;
  }

  @Override
  public MokkaPaymentInfoTariffsMapper get() {
    // Nothing is cached, so each call returns a new mapper, while the ResourceManager it holds may
    // be shared, depending on the provider's scope.
    return newInstance(resManagerProvider.get());
  }

  public static MokkaPaymentInfoTariffsMapper_Factory create(
      Provider<ResourceManager> resManagerProvider) {
    return new MokkaPaymentInfoTariffsMapper_Factory(resManagerProvider);
  }

  public static MokkaPaymentInfoTariffsMapper newInstance(ResourceManager resManager) {
    return new MokkaPaymentInfoTariffsMapper(resManager);
  }
}
