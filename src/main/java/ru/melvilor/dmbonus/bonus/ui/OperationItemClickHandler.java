/*
 * One Function1 class serves two item views. Variant 0 casts the stored layout to
 * BonusCardOperationItemView and passes it, with the clicked View, to that class's static
 * handleViewClick. Any other variant does the same with RecommendationProductItemView. The result
 * is whatever the chosen handler returns.
 */
package ru.melvilor.dmbonus.bonus.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.ui.view.twix.RecommendationProductItemView;

/** Shared view callback; the variant selects which item view handles it. */
public final class OperationItemClickHandler implements Function1 {
    public final int variant;
    public final ConstraintLayout layout;

    public OperationItemClickHandler(ConstraintLayout constraintLayout, int i2) {
        this.variant = i2;
        this.layout = constraintLayout;
    }

    @Override
    public final Object invoke(Object view) {
        int i2 = this.variant;
        ConstraintLayout constraintLayout = this.layout;
        // The stored layout must match the variant, because a mismatch fails the cast with
        // ClassCastException.
        switch (i2) {
            case 0:
                return BonusCardOperationItemView.handleViewClick((BonusCardOperationItemView) constraintLayout, (View) view);
            default:
                return RecommendationProductItemView.handleViewClick((RecommendationProductItemView) constraintLayout, (View) view);
        }
    }
}
