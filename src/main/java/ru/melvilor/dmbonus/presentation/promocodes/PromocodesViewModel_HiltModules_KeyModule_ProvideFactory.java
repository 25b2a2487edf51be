/*
 * Supplies the PromocodesViewModel key string as a Provider. create() returns one shared instance
 * held in InstanceHolder. Both get() and provide() return KeyModule.provide(), and a null from it
 * raises NullPointerException.
 */
package ru.melvilor.dmbonus.presentation.promocodes;

import java.util.Objects;

import javax.inject.Provider;

public final class PromocodesViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PromocodesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Objects.requireNonNull(PromocodesViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The holder class is initialized only on first use, so the single INSTANCE is created lazily,
   * once, on the first create() call.
   */
  public static final class InstanceHolder {
    private static final PromocodesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PromocodesViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
