/*
 * Exposes the GoodsFilterViewModel key string as a Provider. create returns one shared instance
 * from a holder class, while get and the static provide delegate to KeyModule.provide.
 */
package ru.melvilor.dmbonus.presentation.goodsfilter;

import java.util.Objects;

import javax.inject.Provider;

public final class GoodsFilterViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static GoodsFilterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = GoodsFilterViewModel_HiltModules.KeyModule.provide();
    // Rejects a null key with NullPointerException; KeyModule.provide returns a literal, so as
    // written this never throws.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    /**
     * Built once on first use of InstanceHolder, so all callers of create share it without
     * locking.
     */
    private static final GoodsFilterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GoodsFilterViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
