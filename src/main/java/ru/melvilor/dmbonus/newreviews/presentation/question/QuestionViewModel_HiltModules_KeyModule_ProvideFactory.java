/*
 * The string from QuestionViewModel_HiltModules.KeyModule.provide is exposed as a Factory<String>,
 * failing fast on null. create always returns one shared instance, built lazily by the nested
 * holder class the first time create is called.
 */
package ru.melvilor.dmbonus.newreviews.presentation.question;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class QuestionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static QuestionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = QuestionViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final QuestionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QuestionViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
