/*
 * Exposes ChatViewModel's string key as a Provider. get() delegates to the static provide(), which
 * reads KeyModule.provide() and throws NullPointerException with the given message if the key is
 * null. Every call to create() returns the same single instance.
 */
package ru.melvilor.dmbonus.presentation.chat;

import java.util.Objects;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChatViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ChatViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = ChatViewModel_HiltModules.KeyModule.provide();
    // KeyModule returns a constant here, so this check passes every time.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    /**
     * Holder idiom: INSTANCE is built when InstanceHolder is first initialized, which happens on
     * the first create() call, and the JVM runs that initialization only once.
     */
    private static final ChatViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChatViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
