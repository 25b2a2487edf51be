/*
 * Exposes KeyModule's string key through a Factory: get delegates to the static provide, and
 * create returns one shared instance.
 */
package ru.melvilor.dmbonus.newreviews.presentation.writereview3;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class WriteReviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WriteReviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = WriteReviewViewModel_HiltModules.KeyModule.provide();
    // Throws at once if KeyModule ever returns null, because a provided value must not be null.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  /**
   * The class-holder idiom builds INSTANCE when InstanceHolder is first loaded, which happens on
   * the first create() call.
   */
  public static final class InstanceHolder {
    private static final WriteReviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WriteReviewViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
