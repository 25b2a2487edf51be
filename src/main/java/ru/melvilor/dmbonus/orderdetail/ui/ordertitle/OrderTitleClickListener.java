/*
 * One View.OnClickListener shared by two screens: caseId picks the handler, and target is cast to
 * match it, so a mismatched pair throws ClassCastException on click.
 */
package ru.melvilor.dmbonus.orderdetail.ui.ordertitle;

import android.view.View;

import ru.melvilor.dmbonus.scanner.presentation.holder.BarcodeScannerFragment;
import ru.melvilor.dmbonus.scanner.presentation.holder.BarcodeScannerViewModel;

public final class OrderTitleClickListener implements View.OnClickListener {
    // Selects which click handler runs for the target.
    public final int caseId;
    public final Object target;

    public OrderTitleClickListener(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (caseId) {
            case 0: {
                OrderTitleView.handleClick((OrderTitleView) target, view);
                break;
            }
            // Every caseId other than 0 lands here and pops the navigator of the scanner's view
            // model.
            default: {
                ((BarcodeScannerViewModel) ((BarcodeScannerFragment) target).viewModelLazy.getValue()).navigator.pop();
            }
        }
    }
}
