/*
 * Groups two holders for the scanner view model: BindsModule declares an abstract binding that
 * exposes it as an androidx ViewModel, and KeyModule returns its fully qualified class name as a
 * key.
 */
package ru.melvilor.dmbonus.presentation.barcode;

import androidx.lifecycle.ViewModel;

public final class BarcodeScannerViewModel_HiltModules {
  private BarcodeScannerViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(BarcodeScannerViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.barcode.BarcodeScannerViewModel";
    }
  }
}
