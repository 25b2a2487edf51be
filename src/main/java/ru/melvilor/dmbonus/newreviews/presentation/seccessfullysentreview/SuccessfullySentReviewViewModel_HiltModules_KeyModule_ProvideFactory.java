/*
 * Exposes the SuccessfullySentReviewViewModel key as a Dagger Factory of String. The instance get
 * method and the static provide both return KeyModule.provide's value after
 * checkNotNullFromProvides confirms it is not null.
 */
package ru.melvilor.dmbonus.newreviews.presentation.seccessfullysentreview;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class SuccessfullySentReviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SuccessfullySentReviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = SuccessfullySentReviewViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  /**
   * A lazily loaded holder creates the single stateless INSTANCE on the first create call, and all
   * callers then share it.
   */
  public static final class InstanceHolder {
    private static final SuccessfullySentReviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SuccessfullySentReviewViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
