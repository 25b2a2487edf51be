/*
 * Exposes the BonusQuestTaskViewModel key string as a Provider by delegating to KeyModule.provide.
 * create() returns one shared instance, which the JVM builds when InstanceHolder is first loaded.
 */
package ru.melvilor.dmbonus.presentation.bonusquest.task;

import java.util.Objects;

import javax.inject.Provider;

public final class BonusQuestTaskViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BonusQuestTaskViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = BonusQuestTaskViewModel_HiltModules.KeyModule.provide();
    // Throws NullPointerException with this message instead of letting a null key reach callers.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final BonusQuestTaskViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BonusQuestTaskViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
