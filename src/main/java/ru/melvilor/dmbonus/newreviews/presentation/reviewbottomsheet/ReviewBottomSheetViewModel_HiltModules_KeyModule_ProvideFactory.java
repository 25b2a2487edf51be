/*
 * Wraps the ReviewBottomSheetViewModel key as a Dagger Factory of String. get and the static
 * provide both read KeyModule.provide and fail through checkNotNullFromProvides if it returns
 * null.
 */
package ru.melvilor.dmbonus.newreviews.presentation.reviewbottomsheet;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class ReviewBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReviewBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = ReviewBottomSheetViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  /**
   * Holder idiom: INSTANCE is built once, when create first loads this class, and then shared,
   * since the factory keeps no state.
   */
  public static final class InstanceHolder {
    private static final ReviewBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReviewBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
