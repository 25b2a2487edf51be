/*
 * Observer for a ProductReviewsDelegate that ignores the content of each emitted value and shows a
 * snackbar with the thanks-for-report string, resolved through the delegate's resource manager.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import androidx.lifecycle.Observer;

import ru.melvilor.dmbonus.nav.core.SnackbarController;
import ru.melvilor.dmbonus.zoo.R;

public final class ReportThanksObserver implements Observer {
    public final ProductReviewsDelegate this_registerReportThanksObserver;

    public ReportThanksObserver(ProductReviewsDelegate productReviewsDelegate) {
        this.this_registerReportThanksObserver = productReviewsDelegate;
    }

    @Override
    public final void onChanged(Object o) {
        // The string is looked up on every event rather than once at construction.
        this.this_registerReportThanksObserver.nav.showSnackbar(this.this_registerReportThanksObserver.resManager.getString(R.string.all_tnanks_for_report), null, true);
    }
}
