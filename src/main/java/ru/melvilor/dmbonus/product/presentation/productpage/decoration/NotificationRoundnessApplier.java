/*
 * Sets a view's background from a view type. The NotificationItem type gets no corner rounding
 * with presetRect106, and every other type gets bottom rounding with presetRect145.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.decoration;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import ru.melvilor.dmbonus.ext.ViewTypeLookupKt;
import ru.melvilor.dmbonus.uikit.RoundOutlineProvider;
import ru.melvilor.dmbonus.uikit.notification.NotificationItem;
import ru.melvilor.dmbonus.utils.DpRectPresets;

public final class NotificationRoundnessApplier implements Function1 {
    public final View itemView;

    public NotificationRoundnessApplier(View view) {
        this.itemView = view;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Integer) obj).intValue();
        // The id is looked up from NotificationItem.State's Kotlin class on every call. The
        // argument must be a non-null Integer; a null fails when unboxed, and any other type fails
        // the cast.
        int resolveViewType = ViewTypeLookupKt.resolveViewType(Reflection.getOrCreateKotlinClass(NotificationItem.State.class));
        View itemView = this.itemView;
        if (intValue == resolveViewType) {
            ProductDecorationUtils.setRoundedBackground$default(itemView, RoundOutlineProvider.RoundMode.NONE, DpRectPresets.presetRect106, 6);
        } else {
            ProductDecorationUtils.setRoundedBackground$default(itemView, RoundOutlineProvider.RoundMode.BOTTOM, DpRectPresets.presetRect145, 6);
        }
        return Unit.INSTANCE;
    }
}
