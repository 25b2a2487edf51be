/*
 * Supplies a two-layer TransitionDrawable that runs from fully transparent (color 0) to white at
 * alpha 153 of 255, so starting the transition fades a translucent white veil over the content.
 */
package ru.melvilor.dmbonus.product.presentation.productpage;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.uikit.loading.progress.LoadingItem;

public final class LoadingBackgroundFactory implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        LoadingItem.State state = ProductPageFragment.PRODUCT_PAGE_PROGRESS_STATE;
        return new TransitionDrawable(new ColorDrawable[]{new ColorDrawable(0), new ColorDrawable(Color.argb(153, 255, 255, 255))});
    }
}
