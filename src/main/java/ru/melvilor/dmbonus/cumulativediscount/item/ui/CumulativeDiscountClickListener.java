/*
 * Routes one click handler to one of two views, chosen by the kind passed to the constructor.
 */
package ru.melvilor.dmbonus.cumulativediscount.item.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.melvilor.dmbonus.uikit.search.SearchItemView;

public final class CumulativeDiscountClickListener implements View.OnClickListener {
    public final int kind;
    public final ConstraintLayout target;

    public CumulativeDiscountClickListener(ConstraintLayout constraintLayout, int i) {
        this.kind = i;
        this.target = constraintLayout;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 treats the target as a CumulativeDiscountView. Every other value treats it as a
        // SearchItemView, so the target must match the kind or the cast fails.
        switch (this.kind) {
            case 0:
                CumulativeDiscountView.onItemClick((CumulativeDiscountView) this.target, view);
                return;
            default:
                SearchItemView.handleClick((SearchItemView) this.target, view);
                return;
        }
    }
}
