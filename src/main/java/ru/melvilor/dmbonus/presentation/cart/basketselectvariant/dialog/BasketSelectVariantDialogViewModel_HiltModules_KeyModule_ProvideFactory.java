/*
 * Exposes KeyModule.provide as a shared Provider of the dialog view model's key string. create
 * always returns the single instance held by InstanceHolder, which is built when that holder class
 * is first used. provide rejects a null key with a NullPointerException before returning it.
 */
package ru.melvilor.dmbonus.presentation.cart.basketselectvariant.dialog;

import java.util.Objects;

import javax.inject.Provider;

public final class BasketSelectVariantDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static BasketSelectVariantDialogViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String s = BasketSelectVariantDialogViewModel_HiltModules.KeyModule.provide();
    Objects.requireNonNull(s, "Cannot return null from a non-@Nullable @Provides method");
    return s;
  }

  public static final class InstanceHolder {
    private static final BasketSelectVariantDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BasketSelectVariantDialogViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
