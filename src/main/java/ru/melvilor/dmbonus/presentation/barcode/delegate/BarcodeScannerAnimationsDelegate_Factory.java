/*
 * Provides BarcodeScannerAnimationsDelegate objects, which need no dependencies. create always
 * returns the one factory held in InstanceHolder, while get and newInstance build a new delegate
 * on every call.
 */
package ru.melvilor.dmbonus.presentation.barcode.delegate;

import javax.inject.Provider;

public final class BarcodeScannerAnimationsDelegate_Factory implements Provider<BarcodeScannerAnimationsDelegate> {
  @Override
  public BarcodeScannerAnimationsDelegate get() {
    return newInstance();
  }

  public static BarcodeScannerAnimationsDelegate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BarcodeScannerAnimationsDelegate newInstance() {
    return new BarcodeScannerAnimationsDelegate();
  }

  public static final class InstanceHolder {
    private static final BarcodeScannerAnimationsDelegate_Factory INSTANCE = new BarcodeScannerAnimationsDelegate_Factory();

    private InstanceHolder() {
    }
  }
}
