/*
 * One-argument function whose behavior depends on mode, and the payload's type changes with it. In
 * mode 0 the payload is a Rect and the argument an Integer view type. In any other mode the
 * payload is a BasketBonusItemNew.State and the argument a SwitchItem.State.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.decoration;

import android.graphics.Rect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import ru.melvilor.dmbonus.ext.ViewTypeLookupKt;
import ru.melvilor.dmbonus.ui.basketbonus.BasketBonusBaseItemViewNew;
import ru.melvilor.dmbonus.ui.basketbonus.BasketBonusItemNew;
import ru.melvilor.dmbonus.ui.titleitem.TitleItem;
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItem;

public final class BonusDecorationFunction implements Function1 {
    public final int mode;
    public final Object payload;

    public BonusDecorationFunction(Object obj, int mode) {
        this.mode = mode;
        this.payload = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                Rect bounds = (Rect) this.payload;
                // Only a view type equal to the TitleItem type sets the Rect's bottom to
                // defaultSpacing; any other type leaves the Rect as it was.
                if (((Integer) obj).intValue() == ViewTypeLookupKt.resolveViewType(Reflection.getOrCreateKotlinClass(TitleItem.State.class))) {
                    bounds.bottom = ProductDecorationUtils.defaultSpacing;
                }
                return Unit.INSTANCE;
            default:
                // Any non-zero mode forwards to notifySwitcherChanged and returns its result. A
                // payload or argument of the wrong type throws ClassCastException here.
                return BasketBonusBaseItemViewNew.notifySwitcherChanged((BasketBonusItemNew.State) this.payload, (SwitchItem.State) obj);
        }
    }
}
