/*
 * Builds StoreInfoStateMapper objects from an Application and a PosServicesMapper, both obtained
 * from stored providers. If the PosServicesMapper provider is a PosServicesMapper_Factory, every
 * get() here also builds a fresh PosServicesMapper, because that factory never reuses mappers, so
 * two store-info mappers would not share one.
 */
package ru.melvilor.dmbonus.mapper.store;

public final class StoreInfoStateMapper_Factory implements javax.inject.Provider {
  private final javax.inject.Provider<android.app.Application> appProvider;

  private final javax.inject.Provider<PosServicesMapper> posServicesMapperProvider;

  public StoreInfoStateMapper_Factory(javax.inject.Provider<android.app.Application> appProvider,
      javax.inject.Provider<PosServicesMapper> posServicesMapperProvider) {
    this.appProvider = appProvider;
    this.posServicesMapperProvider = posServicesMapperProvider;
  }

  public static StoreInfoStateMapper_Factory create(javax.inject.Provider<android.app.Application> appProvider,
      javax.inject.Provider<PosServicesMapper> posServicesMapperProvider) {
    return new StoreInfoStateMapper_Factory(appProvider, posServicesMapperProvider);
  }

  public static StoreInfoStateMapper newInstance(android.app.Application app,
      PosServicesMapper posServicesMapper) {
    return new StoreInfoStateMapper(app, posServicesMapper);
  }

  @Override
  public StoreInfoStateMapper get() {
    // The two providers are called in parameter order, application first, on every call.
    return newInstance(appProvider.get(), posServicesMapperProvider.get());
  }
}
