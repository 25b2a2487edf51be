/*
 * Picks a gallery item's rounded background from the given view type. When it is the
 * ScrollableWidgetLabelsItem type, the gallery gets no rounding; any other type rounds its bottom
 * corners.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.decoration;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import ru.melvilor.dmbonus.ext.ViewTypeLookupKt;
import ru.melvilor.dmbonus.ui.gallery.GalleryItemView;
import ru.melvilor.dmbonus.uikit.RoundOutlineProvider;
import ru.melvilor.dmbonus.uikit.widgetlabels.ScrollableWidgetLabelsItem;
import ru.melvilor.dmbonus.utils.DpRectPresets;

public final class GalleryRoundnessApplier implements Function1 {
    public final GalleryItemView itemView;

    public GalleryRoundnessApplier(GalleryItemView galleryItemView) {
        this.itemView = galleryItemView;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Integer) obj).intValue();
        int resolveViewType = ViewTypeLookupKt.resolveViewType(Reflection.getOrCreateKotlinClass(ScrollableWidgetLabelsItem.State.class));
        GalleryItemView itemView = this.itemView;
        // Both branches pass presetRect001 and differ only in round mode. So the gallery stays
        // rounded at the bottom unless the type passed in is the scrollable labels row; a null
        // argument would already have failed at the unboxing above.
        if (intValue != resolveViewType) {
            ProductDecorationUtils.setRoundedBackground$default(itemView, RoundOutlineProvider.RoundMode.BOTTOM, DpRectPresets.presetRect001, 6);
        } else {
            ProductDecorationUtils.setRoundedBackground$default(itemView, RoundOutlineProvider.RoundMode.NONE, DpRectPresets.presetRect001, 6);
        }
        return Unit.INSTANCE;
    }
}
