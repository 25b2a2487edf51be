/*
 * Returns MyAnswersViewModel's key string, taken from MyAnswersViewModel_HiltModules.KeyModule,
 * with get() forwarding to the static provide(). create() hands out one shared instance held
 * lazily by InstanceHolder.
 */
package ru.melvilor.dmbonus.newreviews.presentation.myquestions.myanswers;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class MyAnswersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyAnswersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = MyAnswersViewModel_HiltModules.KeyModule.provide();
    // A null from the module raises NullPointerException here rather than letting a null key
    // escape.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final MyAnswersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyAnswersViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
