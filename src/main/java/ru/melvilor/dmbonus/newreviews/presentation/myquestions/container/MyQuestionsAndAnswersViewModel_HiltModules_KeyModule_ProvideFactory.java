/*
 * Supplies the view model's key string from MyQuestionsAndAnswersViewModel_HiltModules.KeyModule,
 * and get() delegates to the static provide(). create() always returns the one shared instance in
 * InstanceHolder, which the JVM builds the first time the holder is used.
 */
package ru.melvilor.dmbonus.newreviews.presentation.myquestions.container;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class MyQuestionsAndAnswersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyQuestionsAndAnswersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = MyQuestionsAndAnswersViewModel_HiltModules.KeyModule.provide();
    // Throws NullPointerException if the module returned null, so a null key never reaches
    // callers.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final MyQuestionsAndAnswersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyQuestionsAndAnswersViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
