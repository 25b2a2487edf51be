/*
 * Exposes the MarketingPromoViewModel key from KeyModule.provide() as a Provider of String,
 * sharing one factory instance held by InstanceHolder.
 */
package ru.melvilor.dmbonus.presentation.marketing;

import java.util.Objects;

import javax.inject.Provider;

public final class MarketingPromoViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static MarketingPromoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same instance, created when InstanceHolder is first initialised,
    // which happens on the first create() call.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = MarketingPromoViewModel_HiltModules.KeyModule.provide();
    // The literal from KeyModule.provide() is never null, so as shown this check always passes.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final MarketingPromoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MarketingPromoViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
