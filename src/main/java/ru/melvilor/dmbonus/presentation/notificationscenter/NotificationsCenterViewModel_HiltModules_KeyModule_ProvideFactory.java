/*
 * Provides the NotificationsCenterViewModel key string through a single shared instance that
 * create() returns from a lazily loaded holder class.
 */
package ru.melvilor.dmbonus.presentation.notificationscenter;

import java.util.Objects;

import javax.inject.Provider;

public final class NotificationsCenterViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static NotificationsCenterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * requireNonNull guards the string from KeyModule; since that method returns a literal, the
   * check cannot fail here but gives the same contract as other provide methods.
   */
  public static String provide() {
    return Objects.requireNonNull(NotificationsCenterViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class InstanceHolder {
    private static final NotificationsCenterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NotificationsCenterViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
