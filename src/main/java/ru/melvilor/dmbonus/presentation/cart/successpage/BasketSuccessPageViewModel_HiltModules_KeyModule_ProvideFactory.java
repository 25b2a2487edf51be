/*
 * Exposes the basket success-page view-model key through Provider<String>. Both get() and the
 * static provide() read KeyModule.provide(), and create() always returns the one factory held in
 * InstanceHolder.
 */
package ru.melvilor.dmbonus.presentation.cart.successpage;

import java.util.Objects;

import javax.inject.Provider;

public final class BasketSuccessPageViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BasketSuccessPageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = BasketSuccessPageViewModel_HiltModules.KeyModule.provide();
    // Throws a NullPointerException with this message if the key method ever returns null; with
    // the constant string it returns now, this check never fires.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    /**
     * This field is initialized when InstanceHolder is first loaded, which happens on the first
     * create() call, and the JVM runs that initializer once even if several first calls arrive
     * together.
     */
    private static final BasketSuccessPageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BasketSuccessPageViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
