/*
 * Declares the hook through which a ReviewReportFragment instance receives its injected members.
 */
package ru.melvilor.dmbonus.newreviews.presentation.report;

public interface ReviewReportFragment_GeneratedInjector {
  void injectReviewReportFragment(final ReviewReportFragment fragment);
}
