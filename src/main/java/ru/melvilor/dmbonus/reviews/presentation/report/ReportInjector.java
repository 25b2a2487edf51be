/*
 * Injection entry point the report base class calls through its component.
 */
package ru.melvilor.dmbonus.reviews.presentation.report;

public interface ReportInjector {
    void injectReportScreen(ReviewReportFragment fragment);
}
