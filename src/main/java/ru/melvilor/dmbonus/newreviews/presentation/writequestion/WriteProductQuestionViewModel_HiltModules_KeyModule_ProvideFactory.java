/*
 * Supplies the WriteProductQuestionViewModel key string to Dagger as a Factory<String>. Both get
 * and the static provide read KeyModule.provide and run checkNotNullFromProvides, so a null key
 * raises an exception instead of being returned. create returns the one instance stored in
 * InstanceHolder.
 */
package ru.melvilor.dmbonus.newreviews.presentation.writequestion;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class WriteProductQuestionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WriteProductQuestionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = WriteProductQuestionViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  /**
   * Because Java initializes a nested class on first use, INSTANCE is created when create first
   * reads it, and only once.
   */
  public static final class InstanceHolder {
    private static final WriteProductQuestionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WriteProductQuestionViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
