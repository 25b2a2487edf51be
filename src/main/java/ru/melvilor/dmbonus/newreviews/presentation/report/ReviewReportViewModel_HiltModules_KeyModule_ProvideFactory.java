/*
 * Exposes the ReviewReportViewModel key as a Dagger Factory of String. Both get and the static
 * provide delegate to KeyModule.provide and reject a null result through checkNotNullFromProvides.
 */
package ru.melvilor.dmbonus.newreviews.presentation.report;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class ReviewReportViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReviewReportViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = ReviewReportViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  /**
   * The holder's single instance is created when create first touches this class, and every later
   * create call returns that same object.
   */
  public static final class InstanceHolder {
    private static final ReviewReportViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReviewReportViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
