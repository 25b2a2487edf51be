/*
 * Supplies the GoodsFilterViewModel key string through a single shared factory instance. get() and
 * the static provide() both return KeyModule.provide(), and the value is checked for null before
 * it is returned. create() always returns the same INSTANCE, which the JVM initializes when
 * InstanceHolder is first loaded.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodsfilter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoodsFilterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GoodsFilterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    String key = GoodsFilterViewModel_HiltModules.KeyModule.provide();
    // Fails with an exception instead of passing a null key further into the graph.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  /**
   * Holder-class idiom: INSTANCE is built lazily on first use of getInstance, and class loading
   * makes that initialization thread-safe.
   */
  public static final class InstanceHolder {
    private static final GoodsFilterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GoodsFilterViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static GoodsFilterViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
