/*
 * Wraps the POS view model's KeyModule.provide as a Provider of its key string. create returns the
 * single instance kept in InstanceHolder, whose static field is built when that holder class first
 * loads. provide checks the key for null and throws a NullPointerException with a fixed message
 * before returning it.
 */
package ru.melvilor.dmbonus.presentation.cart.basketselectvariant.pos;

import java.util.Objects;

import javax.inject.Provider;

public final class BasketSelectVariantPosViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static BasketSelectVariantPosViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String s = BasketSelectVariantPosViewModel_HiltModules.KeyModule.provide();
    Objects.requireNonNull(s, "Cannot return null from a non-@Nullable @Provides method");
    return s;
  }

  public static final class InstanceHolder {
    private static final BasketSelectVariantPosViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BasketSelectVariantPosViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
