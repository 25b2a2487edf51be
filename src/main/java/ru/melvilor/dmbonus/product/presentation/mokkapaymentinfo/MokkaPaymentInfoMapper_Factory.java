package ru.melvilor.dmbonus.product.presentation.mokkapaymentinfo;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class MokkaPaymentInfoMapper_Factory implements Factory<MokkaPaymentInfoMapper> {
  private final Provider<ResourceManager> resManagerProvider;

  public MokkaPaymentInfoMapper_Factory(Provider<ResourceManager> resManagerProvider) {
    this.resManagerProvider = resManagerProvider;
  }

  @Override
  public MokkaPaymentInfoMapper get() {
    // A fresh mapper is constructed on every call; this factory caches nothing.
    return newInstance(resManagerProvider.get());
  }

  public static MokkaPaymentInfoMapper_Factory create(Provider<ResourceManager> resManagerProvider) {
    return new MokkaPaymentInfoMapper_Factory(resManagerProvider);
  }

  public static MokkaPaymentInfoMapper newInstance(ResourceManager resManager) {
    return new MokkaPaymentInfoMapper(resManager);
  }
}
