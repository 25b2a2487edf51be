/*
 * Exposes KeyModule's class-name key as a provider, backed by one shared instance.
 */
package ru.melvilor.dmbonus.presentation.notifications;

import java.util.Objects;

import javax.inject.Provider;

public final class NotificationsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static NotificationsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Objects.requireNonNull(NotificationsViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The holder class is loaded only on the first create() call, so the single instance is built
   * lazily and its creation is thread-safe under JVM class-initialisation rules.
   */
  public static final class InstanceHolder {
    private static final NotificationsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NotificationsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
