/*
 * Wraps the QrCodeViewModel key as a Provider<String>. get and provide both return KeyModule's
 * string after a null check. create hands back the single instance stored in InstanceHolder
 * instead of allocating a new one.
 */
package ru.melvilor.dmbonus.presentation.profilepage;

import java.util.Objects;

import javax.inject.Provider;

public final class QrCodeViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static QrCodeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = QrCodeViewModel_HiltModules.KeyModule.provide();
    // Throws NullPointerException with the given message if the key is null. With the constant
    // literal in KeyModule, it passes.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final QrCodeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QrCodeViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
