/*
 * Builds BarcodeScannerVibrationsDelegate objects from an Application supplied by a stored
 * Provider. The provider is read on every get call, so each delegate receives whatever Application
 * the provider returns at that moment. create makes a new factory each time instead of sharing
 * one.
 */
package ru.melvilor.dmbonus.presentation.barcode.delegate;

import android.app.Application;

import javax.inject.Provider;

public final class BarcodeScannerVibrationsDelegate_Factory implements Provider<BarcodeScannerVibrationsDelegate> {
  private final Provider<Application> appProvider;

  public BarcodeScannerVibrationsDelegate_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public BarcodeScannerVibrationsDelegate get() {
    return newInstance(appProvider.get());
  }

  public static BarcodeScannerVibrationsDelegate_Factory create(Provider<Application> appProvider) {
    return new BarcodeScannerVibrationsDelegate_Factory(appProvider);
  }

  public static BarcodeScannerVibrationsDelegate newInstance(Application app) {
    return new BarcodeScannerVibrationsDelegate(app);
  }
}
