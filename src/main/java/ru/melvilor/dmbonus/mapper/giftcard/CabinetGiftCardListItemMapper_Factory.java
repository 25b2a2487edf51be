package ru.melvilor.dmbonus.mapper.giftcard;

import android.app.Application;

import pw.a_2;

public final class CabinetGiftCardListItemMapper_Factory implements a_2<CabinetGiftCardListItemMapper> {
  private final a_2<Application> appProvider;

  public CabinetGiftCardListItemMapper_Factory(a_2<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public CabinetGiftCardListItemMapper get() {
    // Each call asks the provider again and builds a separate mapper, so callers must not expect a
    // shared instance.
    return newInstance(appProvider.get());
  }

  public static CabinetGiftCardListItemMapper_Factory create(a_2<Application> appProvider) {
    return new CabinetGiftCardListItemMapper_Factory(appProvider);
  }

  public static CabinetGiftCardListItemMapper newInstance(Application app) {
    return new CabinetGiftCardListItemMapper(app);
  }
}
