/*
 * Exposes the UnivarsalInfoViewModel key string through the Provider interface. get() delegates to
 * the static provide(), which reads KeyModule.provide() and throws a NullPointerException with a
 * fixed message if the result is null. create() always returns the one shared instance in
 * InstanceHolder, which the JVM builds on first access to that nested class.
 */
package ru.melvilor.dmbonus.presentation.cart.donationinfo;

import java.util.Objects;

import javax.inject.Provider;

public final class UnivarsalInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static UnivarsalInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = UnivarsalInfoViewModel_HiltModules.KeyModule.provide();
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final UnivarsalInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UnivarsalInfoViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
