/*
 * Exposes the AllQuestionsViewModel key string through Dagger's Factory interface by delegating to
 * KeyModule.provide and checking that the result is not null.
 */
package ru.melvilor.dmbonus.newreviews.presentation.allquestion;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class AllQuestionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AllQuestionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so every call returns the one shared instance kept in
    // InstanceHolder; that holder class is loaded, and the instance created, on first use.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = AllQuestionsViewModel_HiltModules.KeyModule.provide();
    // Throws if the module returns null instead of letting a null key enter the binding graph.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final AllQuestionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AllQuestionsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
