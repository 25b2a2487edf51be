/*
 * Exposes the view model's map key as a Factory<String> that delegates to KeyModule.provide and
 * rejects a null result. create always returns one shared instance from InstanceHolder.
 */
package ru.melvilor.dmbonus.newreviews.presentation.criteria;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class CriteriaBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CriteriaBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = CriteriaBottomSheetViewModel_HiltModules.KeyModule.provide();
    // Fails at once if the key is null, so no consumer ever receives a null key.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  /**
   * The JVM initializes this holder only when create first reads INSTANCE, making that creation
   * lazy and thread-safe.
   */
  public static final class InstanceHolder {
    private static final CriteriaBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CriteriaBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
