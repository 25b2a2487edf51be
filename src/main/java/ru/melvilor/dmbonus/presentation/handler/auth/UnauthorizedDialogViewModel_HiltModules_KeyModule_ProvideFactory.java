/*
 * Serves the KeyModule string through one shared Provider. get and provide both return the key
 * after Objects.requireNonNull checks it, so a null key would throw NullPointerException with the
 * given message.
 */
package ru.melvilor.dmbonus.presentation.handler.auth;

import java.util.Objects;

import javax.inject.Provider;

public final class UnauthorizedDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static UnauthorizedDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Objects.requireNonNull(UnauthorizedDialogViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class InstanceHolder {
    /**
     * The holder class loads on the first create call, so the single instance is built lazily and
     * only once, with no explicit locking.
     */
    private static final UnauthorizedDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UnauthorizedDialogViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
