/*
 * Supplies GooglePayPriceConverter objects for injection. get() delegates to newInstance(), so
 * each request gets its own converter rather than a cached one.
 */
package ru.melvilor.dmbonus.model.converter.googlepay;

import dagger.internal.Factory;

public final class GooglePayPriceConverter_Factory implements Factory<GooglePayPriceConverter> {
  @Override
  public GooglePayPriceConverter get() {
    return newInstance();
  }

  public static GooglePayPriceConverter_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static GooglePayPriceConverter newInstance() {
    return new GooglePayPriceConverter();
  }

  public static final class InstanceHolder {
    /**
     * Created once, on first use of InstanceHolder, and returned by every create() call.
     */
    private static final GooglePayPriceConverter_Factory INSTANCE = new GooglePayPriceConverter_Factory();

    private InstanceHolder() {}

    public static GooglePayPriceConverter_Factory getInstance() {
      return INSTANCE;
    }
  }
}
