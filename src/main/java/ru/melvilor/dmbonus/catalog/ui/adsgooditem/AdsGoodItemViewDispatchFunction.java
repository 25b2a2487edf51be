/*
 * Forwards a callback's View argument to a static click handler on the parent view given at
 * construction.
 */
package ru.melvilor.dmbonus.catalog.ui.adsgooditem;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.ui.brandcarousel.BrandItemView;

public final class AdsGoodItemViewDispatchFunction implements Function1 {
    public final int kind;
    public final ViewGroup parent;

    public AdsGoodItemViewDispatchFunction(ViewGroup viewGroup, int kind) {
        this.kind = kind;
        this.parent = viewGroup;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 expects the parent to be an AdsGoodItemFullView and any other kind a
        // BrandItemView; a wrong pairing throws ClassCastException at the cast.
        switch (this.kind) {
            case 0:
                return AdsGoodItemFullView.onViewClicked((AdsGoodItemFullView) this.parent, (View) obj);
            default:
                return BrandItemView.onViewClicked((BrandItemView) this.parent, (View) obj);
        }
    }
}
