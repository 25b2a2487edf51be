/*
 * Supplies the SuccessfullySentProductQuestionViewModel key string to Dagger as a Factory<String>.
 * The instance get and the static provide both call KeyModule.provide and pass the value through
 * checkNotNullFromProvides, so a null key fails with an exception. create hands out the single
 * instance kept in InstanceHolder.
 */
package ru.melvilor.dmbonus.newreviews.presentation.successfullysentquestion;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class SuccessfullySentProductQuestionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SuccessfullySentProductQuestionViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = SuccessfullySentProductQuestionViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  /**
   * The holder class defers creating INSTANCE until create first touches it, and the JVM's class
   * initialization ensures it is built once.
   */
  public static final class InstanceHolder {
    private static final SuccessfullySentProductQuestionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SuccessfullySentProductQuestionViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
