/*
 * Pairs NotificationsViewModel with a string key: BindsModule declares it as a ViewModel, and
 * KeyModule returns its fully qualified class name as that key.
 */
package ru.melvilor.dmbonus.presentation.notifications;

import androidx.lifecycle.ViewModel;

public final class NotificationsViewModel_HiltModules {
  private NotificationsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(NotificationsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.notifications.NotificationsViewModel";
    }
  }
}
