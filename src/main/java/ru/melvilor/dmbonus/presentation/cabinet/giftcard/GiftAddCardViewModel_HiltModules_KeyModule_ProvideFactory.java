/*
 * Wraps GiftAddCardViewModel's key string in a javax.inject.Provider. Both get() and the static
 * provide() call KeyModule.provide(), and Objects.requireNonNull throws a NullPointerException if
 * it returns null. create() always returns the one instance kept in InstanceHolder.
 */
package ru.melvilor.dmbonus.presentation.cabinet.giftcard;

import java.util.Objects;

import javax.inject.Provider;

public final class GiftAddCardViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GiftAddCardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Objects.requireNonNull(GiftAddCardViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class InstanceHolder {
    private static final GiftAddCardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GiftAddCardViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
