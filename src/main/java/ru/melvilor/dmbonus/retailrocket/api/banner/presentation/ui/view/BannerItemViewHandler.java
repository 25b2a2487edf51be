/*
 * A one-argument click handler shared by two view types. variant picks whose static onViewClicked
 * receives the bound view and the clicked view, and that call's result is returned unchanged.
 */
package ru.melvilor.dmbonus.retailrocket.api.banner.presentation.ui.view;

import android.view.View;

import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.uikit.select.SelectItemView;

public final class BannerItemViewHandler implements Function1 {

    public final int variant;
    public final View view;

    public BannerItemViewHandler(View view, int i) {
        this.variant = i;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        // Variant 0 targets a RecommendBannerItemView, any other a SelectItemView
        switch (this.variant) {
            case 0:
                // If variant and the stored view's type disagree, the cast throws
                // ClassCastException at click time, not at construction.
                return RecommendBannerItemView.onViewClicked((RecommendBannerItemView) this.view, (View) obj);
            default:
                return SelectItemView.onViewClicked((SelectItemView) this.view, (View) obj);
        }
    }
}
