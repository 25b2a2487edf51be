/*
 * Supplies DeviceIdInterceptor to Dagger, built around a DeviceIdProvider held in a field named
 * deviceIdRepositoryProvider. get() resolves that provider immediately and passes the result to
 * newInstance, which calls the constructor.
 */
package ru.melvilor.dmbonus.network.interceptor;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.melvilor.dmbonus.deviceid.api.DeviceIdProvider;

public final class DeviceIdInterceptor_Factory implements Factory<DeviceIdInterceptor> {
  private final Provider<DeviceIdProvider> deviceIdRepositoryProvider;

  public DeviceIdInterceptor_Factory(Provider<DeviceIdProvider> deviceIdRepositoryProvider) {
    this.deviceIdRepositoryProvider = deviceIdRepositoryProvider;
  }

  public static DeviceIdInterceptor_Factory create(
      Provider<DeviceIdProvider> deviceIdRepositoryProvider) {
    return new DeviceIdInterceptor_Factory(deviceIdRepositoryProvider);
  }

  /**
   * Usable without a factory when a DeviceIdProvider is already at hand; it adds no null check.
   */
  public static DeviceIdInterceptor newInstance(DeviceIdProvider deviceIdRepository) {
    return new DeviceIdInterceptor(deviceIdRepository);
  }

  @Override
  public DeviceIdInterceptor get() {
    return newInstance(deviceIdRepositoryProvider.get());
  }
}
