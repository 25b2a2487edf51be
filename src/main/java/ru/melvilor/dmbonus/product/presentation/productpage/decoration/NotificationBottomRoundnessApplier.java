/*
 * Sets a view's rounded background according to whether the given view type is NotificationItem's.
 * A match gives no rounding with presetRect106; any other type rounds the bottom corners with
 * presetRect145.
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

public final class NotificationBottomRoundnessApplier implements Function1 {
    public final View itemView;

    public NotificationBottomRoundnessApplier(View view) {
        this.itemView = view;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Integer) obj).intValue();
        // The NotificationItem view type is looked up again on each call, so the comparison always
        // uses the id the lookup gives now. The argument is unboxed first, so a null argument
        // throws before any background is set.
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
