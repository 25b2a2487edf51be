/*
 * Wraps the AuthOfferViewModel key in a Provider<String>. create() hands out one shared instance
 * that InstanceHolder creates lazily. get() calls provide(), which reads KeyModule.provide() and
 * throws NullPointerException on null, an outcome the constant literal there makes impossible.
 */
package ru.melvilor.dmbonus.presentation.cabinet.auth.offer;

import java.util.Objects;

import javax.inject.Provider;

public final class AuthOfferViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AuthOfferViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = AuthOfferViewModel_HiltModules.KeyModule.provide();
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final AuthOfferViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AuthOfferViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
