/*
 * Serves the scanner view model's key string through a Provider that is shared as a single
 * instance. provide delegates to KeyModule.provide and throws NullPointerException with a fixed
 * message if that returns null; get only calls provide.
 */
package ru.melvilor.dmbonus.presentation.barcode;

import java.util.Objects;

import javax.inject.Provider;

public final class BarcodeScannerViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BarcodeScannerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Objects.requireNonNull(BarcodeScannerViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * INSTANCE is created when create first reads it, because the JVM initializes this nested class
   * lazily and only once.
   */
  public static final class InstanceHolder {
    private static final BarcodeScannerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BarcodeScannerViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
