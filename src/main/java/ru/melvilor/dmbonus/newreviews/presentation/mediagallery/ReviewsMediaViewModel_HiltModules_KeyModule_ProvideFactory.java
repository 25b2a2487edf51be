/*
 * Exposes the ReviewsMediaViewModel key string as a stateless Factory; get() and the static
 * provide() both return KeyModule's literal after a non-null check.
 */
package ru.melvilor.dmbonus.newreviews.presentation.mediagallery;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class ReviewsMediaViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReviewsMediaViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = ReviewsMediaViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  /**
   * The holder class is initialized on first access to INSTANCE, so create() always hands out the
   * same lazily built instance.
   */
  public static final class InstanceHolder {
    private static final ReviewsMediaViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReviewsMediaViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
