/*
 * Wraps GiftCardViewModel's key string in a javax.inject.Provider. get() and the static provide()
 * both call KeyModule.provide(), and Objects.requireNonNull throws a NullPointerException if that
 * returns null. create() hands back the single instance held in InstanceHolder.
 */
package ru.melvilor.dmbonus.presentation.cabinet.giftcard;

import java.util.Objects;

import javax.inject.Provider;

public final class GiftCardViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GiftCardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Objects.requireNonNull(GiftCardViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class InstanceHolder {
    private static final GiftCardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GiftCardViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
