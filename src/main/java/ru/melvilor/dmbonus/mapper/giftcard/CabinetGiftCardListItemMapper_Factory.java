/*
 * Creates a new CabinetGiftCardListItemMapper for each get call, through the javax.inject Provider
 * contract. The Application comes from the stored provider at call time, not at factory
 * construction, so the provider decides which Application each mapper gets.
 */
package ru.melvilor.dmbonus.mapper.giftcard;

import android.app.Application;

import javax.inject.Provider;

public final class CabinetGiftCardListItemMapper_Factory implements Provider<CabinetGiftCardListItemMapper> {
  private final Provider<Application> appProvider;

  public CabinetGiftCardListItemMapper_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public CabinetGiftCardListItemMapper get() {
    return newInstance(appProvider.get());
  }

  public static CabinetGiftCardListItemMapper_Factory create(Provider<Application> appProvider) {
    return new CabinetGiftCardListItemMapper_Factory(appProvider);
  }

  /**
   * Static path that builds the mapper straight from an Application, without any provider.
   */
  public static CabinetGiftCardListItemMapper newInstance(Application app) {
    return new CabinetGiftCardListItemMapper(app);
  }
}
