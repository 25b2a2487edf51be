/*
 * Supplies GooglePayResultConverter objects for injection. newInstance() calls the no-argument
 * constructor and get() forwards to it, giving a new converter per call.
 */
package ru.melvilor.dmbonus.model.converter.googlepay;

import dagger.internal.Factory;

public final class GooglePayResultConverter_Factory implements Factory<GooglePayResultConverter> {
  @Override
  public GooglePayResultConverter get() {
    return newInstance();
  }

  public static GooglePayResultConverter_Factory create() {
    // Hands back the single factory from InstanceHolder; extra factories would gain nothing, since
    // they hold no state.
    return InstanceHolder.getInstance();
  }

  public static GooglePayResultConverter newInstance() {
    return new GooglePayResultConverter();
  }

  public static final class InstanceHolder {
    private static final GooglePayResultConverter_Factory INSTANCE = new GooglePayResultConverter_Factory();

    private InstanceHolder() {}

    public static GooglePayResultConverter_Factory getInstance() {
      return INSTANCE;
    }
  }
}
