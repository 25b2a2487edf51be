/*
 * Exposes the QuestionsSortViewModel key string through Dagger's Factory interface by delegating
 * to KeyModule.provide and checking that the result is not null.
 */
package ru.melvilor.dmbonus.newreviews.presentation.allquestion.sort;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class QuestionsSortViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static QuestionsSortViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory is stateless, so every call returns the one instance kept in InstanceHolder,
    // which is created when that holder class is first loaded.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = QuestionsSortViewModel_HiltModules.KeyModule.provide();
    // Throws instead of returning null, so a null key never reaches whoever asked for it.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final QuestionsSortViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QuestionsSortViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
