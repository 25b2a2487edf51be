/*
 * Supplies the bottom sheet view model's string key by delegating to KeyModule.provide() and
 * rejecting a null result. create() returns one shared instance held in InstanceHolder, which the
 * JVM builds the first time that holder class is used.
 */
package ru.melvilor.dmbonus.newreviews.presentation.allreviews;

import dagger.internal.Factory;

public final class AllReviewsBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AllReviewsBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = AllReviewsBottomSheetViewModel_HiltModules.KeyModule.provide();
    dagger.internal.Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final AllReviewsBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AllReviewsBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
