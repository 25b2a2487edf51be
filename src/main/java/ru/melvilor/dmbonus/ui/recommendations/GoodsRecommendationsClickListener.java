/*
 * Turns a stored Kotlin no-argument function into an Android click listener: each click passes the
 * clicked view and that function to GoodsRecommendationsListItemView.invokeFunction.
 */
package ru.melvilor.dmbonus.ui.recommendations;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class GoodsRecommendationsClickListener implements View.OnClickListener {
    public final Function0 action;

    public GoodsRecommendationsClickListener(Function0 action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        Function0 function0 = this.action;
        GoodsRecommendationsListItemView.invokeFunction(view, function0);
    }
}
