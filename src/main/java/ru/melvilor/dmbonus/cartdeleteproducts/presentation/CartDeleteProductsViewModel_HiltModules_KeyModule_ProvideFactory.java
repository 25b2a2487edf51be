/*
 * Supplies the string from CartDeleteProductsViewModel_HiltModules.KeyModule through one shared
 * factory instance.
 */
package ru.melvilor.dmbonus.cartdeleteproducts.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CartDeleteProductsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CartDeleteProductsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Always returns the single INSTANCE. The JVM builds it the first time InstanceHolder is used.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if KeyModule.provide returns null, so get() never hands out
    // null.
    return Preconditions.checkNotNullFromProvides(CartDeleteProductsViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    private static final CartDeleteProductsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CartDeleteProductsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
