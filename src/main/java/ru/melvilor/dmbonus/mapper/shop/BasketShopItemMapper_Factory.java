/*
 * Builds BasketShopItemMapper objects that need only the Application; the stored provider is
 * queried on every get(), and each call returns a new mapper.
 */
package ru.melvilor.dmbonus.mapper.shop;

public final class BasketShopItemMapper_Factory implements javax.inject.Provider {
  private final javax.inject.Provider<android.app.Application> appProvider;

  public BasketShopItemMapper_Factory(javax.inject.Provider<android.app.Application> appProvider) {
    this.appProvider = appProvider;
  }

  public static BasketShopItemMapper_Factory create(javax.inject.Provider<android.app.Application> appProvider) {
    return new BasketShopItemMapper_Factory(appProvider);
  }

  public static BasketShopItemMapper newInstance(android.app.Application app) {
    return new BasketShopItemMapper(app);
  }

  @Override
  public BasketShopItemMapper get() {
    // The Application is fetched from the provider at this point, not when the factory is created.
    return newInstance(appProvider.get());
  }
}
