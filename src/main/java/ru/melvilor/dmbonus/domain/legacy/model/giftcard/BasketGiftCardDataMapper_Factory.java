/*
 * Supplies BasketGiftCardDataMapper objects through Dagger's Factory interface. get() and
 * newInstance() both call the no-argument constructor, so each call returns a new mapper.
 */
package ru.melvilor.dmbonus.domain.legacy.model.giftcard;

import dagger.internal.Factory;

public final class BasketGiftCardDataMapper_Factory implements Factory<BasketGiftCardDataMapper> {
  @Override
  public BasketGiftCardDataMapper get() {
    return newInstance();
  }

  public static BasketGiftCardDataMapper_Factory create() {
    // create() never allocates: every caller shares the single factory held in InstanceHolder.
    return InstanceHolder.getInstance();
  }

  public static BasketGiftCardDataMapper newInstance() {
    return new BasketGiftCardDataMapper();
  }

  public static final class InstanceHolder {
    private static final BasketGiftCardDataMapper_Factory INSTANCE = new BasketGiftCardDataMapper_Factory();

    private InstanceHolder() {}

    public static BasketGiftCardDataMapper_Factory getInstance() {
      return INSTANCE;
    }
  }
}
