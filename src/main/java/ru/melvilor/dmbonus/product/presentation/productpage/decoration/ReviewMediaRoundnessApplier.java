/*
 * Chooses a review-area item's background from a view type, in three cases. The review media
 * container type rounds the top corners with presetRect134. The NewReviewItem type uses
 * presetRect046 and also sets the supplied Rect's bottom to defaultSpacing. Any other type uses
 * presetRect046 and leaves the Rect untouched.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.decoration;

import android.graphics.Rect;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import ru.melvilor.dmbonus.ext.ViewTypeLookupKt;
import ru.melvilor.dmbonus.reviews_api.ui.newreview.NewReviewItem;
import ru.melvilor.dmbonus.reviews_api.ui.reviewmedia.ReviewMediaItemsRecyclerContainer;
import ru.melvilor.dmbonus.uikit.RoundOutlineProvider;
import ru.melvilor.dmbonus.utils.DpRectPresets;

public final class ReviewMediaRoundnessApplier implements Function1 {
    public final View itemView;
    public final Rect bounds;

    public ReviewMediaRoundnessApplier(Rect rect, View view) {
        this.itemView = view;
        this.bounds = rect;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Integer) obj).intValue();
        if (intValue == ViewTypeLookupKt.resolveViewType(Reflection.getOrCreateKotlinClass(ReviewMediaItemsRecyclerContainer.State.class))) {
            ProductDecorationUtils.setRoundedBackground$default(this.itemView, RoundOutlineProvider.RoundMode.TOP, DpRectPresets.presetRect134, 6);
        } else if (intValue == ViewTypeLookupKt.resolveViewType(Reflection.getOrCreateKotlinClass(NewReviewItem.State.class))) {
            ProductDecorationUtils.setRoundedBackground$default(this.itemView, null, DpRectPresets.presetRect046, 7);
            this.bounds.bottom = ProductDecorationUtils.defaultSpacing;
        } else {
            ProductDecorationUtils.setRoundedBackground$default(this.itemView, null, DpRectPresets.presetRect046, 7);
        }
        return Unit.INSTANCE;
    }
}
