/*
 * Pairs ChatViewModel with the ViewModel type through BindsModule.binds, and with a string key
 * through KeyModule.provide. The key is its fully qualified class name.
 */
package ru.melvilor.dmbonus.presentation.chat;

import androidx.lifecycle.ViewModel;

public final class ChatViewModel_HiltModules {
  private ChatViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ChatViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.chat.ChatViewModel";
    }
  }
}
