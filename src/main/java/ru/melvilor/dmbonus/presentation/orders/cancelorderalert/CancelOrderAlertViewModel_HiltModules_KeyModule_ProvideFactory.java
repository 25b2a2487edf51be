/*
 * Supplies the CancelOrderAlertViewModel key string as a Provider. get() delegates to provide(),
 * which reads KeyModule.provide() and rejects null.
 */
package ru.melvilor.dmbonus.presentation.orders.cancelorderalert;

import java.util.Objects;

import javax.inject.Provider;

public final class CancelOrderAlertViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CancelOrderAlertViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder creates the single stateless instance on first use, so every create() returns the
    // same object.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = CancelOrderAlertViewModel_HiltModules.KeyModule.provide();
    // Throws NullPointerException with this message if the key is null.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final CancelOrderAlertViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CancelOrderAlertViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
