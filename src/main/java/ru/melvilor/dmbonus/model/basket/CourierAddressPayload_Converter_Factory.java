/*
 * Supplies CourierAddressPayload.Converter objects for injection. get() forwards to newInstance(),
 * which builds a new Converter on every call, since the factory itself keeps no state.
 */
package ru.melvilor.dmbonus.model.basket;

import dagger.internal.Factory;

import ru.melvilor.dmbonus.model.basket.CourierAddressPayload.Converter;

public final class CourierAddressPayload_Converter_Factory implements Factory<Converter> {
  @Override
  public Converter get() {
    return newInstance();
  }

  public static CourierAddressPayload_Converter_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static Converter newInstance() {
    return new Converter();
  }

  public static final class InstanceHolder {
    /**
     * Initialized once, when InstanceHolder is first loaded, so every create() call returns this
     * same factory.
     */
    private static final CourierAddressPayload_Converter_Factory INSTANCE = new CourierAddressPayload_Converter_Factory();

    private InstanceHolder() {}

    public static CourierAddressPayload_Converter_Factory getInstance() {
      return INSTANCE;
    }
  }
}
