/*
 * Provides the HelpListViewModel key as a Provider<String>. Both get and the static provide return
 * KeyModule's string, and provide rejects null with a NullPointerException. create returns one
 * shared instance from InstanceHolder, which is built lazily and only once by class
 * initialisation.
 */
package ru.melvilor.dmbonus.presentation.profilepage.helplist;

import java.util.Objects;

import javax.inject.Provider;

public final class HelpListViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HelpListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = HelpListViewModel_HiltModules.KeyModule.provide();
    // The null check preserves the non-nullable provider contract. It cannot trigger while
    // KeyModule returns a literal.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final HelpListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HelpListViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
