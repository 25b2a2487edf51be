/*
 * Exposes the FavoritePosesViewModel key string as a Provider<String>. get() delegates to the
 * static provide, which reads KeyModule.provide() and turns a null result into a
 * NullPointerException. create always returns the one instance held in InstanceHolder, which is
 * built when that holder class is first initialized.
 */
package ru.melvilor.dmbonus.presentation.favoriteposes;

import java.util.Objects;

import javax.inject.Provider;

public final class FavoritePosesViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FavoritePosesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = FavoritePosesViewModel_HiltModules.KeyModule.provide();
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final FavoritePosesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FavoritePosesViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
