/*
 * Supplies the SortReviewsViewModel key string to Dagger as a Factory<String>. Both get and the
 * static provide read KeyModule.provide and pass the result through checkNotNullFromProvides,
 * which rejects null. create returns the one shared instance held in InstanceHolder.
 */
package ru.melvilor.dmbonus.newreviews.presentation.sortreviews;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class SortReviewsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SortReviewsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = SortReviewsViewModel_HiltModules.KeyModule.provide();
    // A null key from KeyModule would stop here with an exception instead of reaching whatever
    // consumes the key.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  /**
   * Under Java class-initialization rules, INSTANCE is built only when create first reads it, and
   * it is built once.
   */
  public static final class InstanceHolder {
    private static final SortReviewsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SortReviewsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
