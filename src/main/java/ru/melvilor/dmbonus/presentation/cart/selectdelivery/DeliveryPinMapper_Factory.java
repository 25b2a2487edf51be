/*
 * Supplies DeliveryPinMapper, which needs no dependencies: create hands out one shared factory,
 * yet get and newInstance build a new mapper every time.
 */
package ru.melvilor.dmbonus.presentation.cart.selectdelivery;

import javax.inject.Provider;

public final class DeliveryPinMapper_Factory implements Provider<DeliveryPinMapper> {
  @Override
  public DeliveryPinMapper get() {
    return newInstance();
  }

  public static DeliveryPinMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeliveryPinMapper newInstance() {
    return new DeliveryPinMapper();
  }

  public static final class InstanceHolder {
    /**
     * Created the first time InstanceHolder is touched.
     */
    private static final DeliveryPinMapper_Factory INSTANCE = new DeliveryPinMapper_Factory();

    private InstanceHolder() {
    }
  }
}
