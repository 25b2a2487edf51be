/*
 * A stateless, shared Factory that returns the ProductPageViewModel key string after checking that
 * it is not null.
 */
package ru.melvilor.dmbonus.product.presentation.productpage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductPageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Always returns the same shared instance held by InstanceHolder, which is possible because this
   * factory keeps no state.
   */
  public static ProductPageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    String key = ProductPageViewModel_HiltModules.KeyModule.provide();
    // Throws a NullPointerException if the key method returns null, so the key is never handed out
    // empty.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final ProductPageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductPageViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static ProductPageViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
