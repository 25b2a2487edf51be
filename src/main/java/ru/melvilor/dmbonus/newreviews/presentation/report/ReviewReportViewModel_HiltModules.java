/*
 * Registers ReviewReportViewModel with Hilt through an abstract binding that exposes it as a
 * ViewModel and a String key equal to its class name.
 */
package ru.melvilor.dmbonus.newreviews.presentation.report;

import androidx.lifecycle.ViewModel;

public final class ReviewReportViewModel_HiltModules {
  private ReviewReportViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ReviewReportViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return ReviewReportViewModel.class.getName();
    }
  }
}
