/*
 * Wraps GiftCardBarCodeViewModel's key string in a javax.inject.Provider. get() and the static
 * provide() both delegate to KeyModule.provide(), and Objects.requireNonNull throws a
 * NullPointerException on a null result. create() returns the single instance that InstanceHolder
 * creates when the class is first used.
 */
package ru.melvilor.dmbonus.presentation.cabinet.giftcard;

import java.util.Objects;

import javax.inject.Provider;

public final class GiftCardBarCodeViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GiftCardBarCodeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Objects.requireNonNull(GiftCardBarCodeViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class InstanceHolder {
    private static final GiftCardBarCodeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GiftCardBarCodeViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
