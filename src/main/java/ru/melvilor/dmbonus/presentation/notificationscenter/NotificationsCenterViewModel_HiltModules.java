/*
 * Binds NotificationsCenterViewModel as a ViewModel through BindsModule and, through KeyModule,
 * keys it by the string that method returns, its fully qualified class name.
 */
package ru.melvilor.dmbonus.presentation.notificationscenter;

import androidx.lifecycle.ViewModel;

public final class NotificationsCenterViewModel_HiltModules {
  private NotificationsCenterViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(NotificationsCenterViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.notificationscenter.NotificationsCenterViewModel";
    }
  }
}
