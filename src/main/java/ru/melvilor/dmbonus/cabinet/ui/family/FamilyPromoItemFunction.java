/*
 * Single-argument callback dispatched on classId. With 0 it forwards the argument as a clicked
 * View to the family promo button handler; any other id sends it to the app bar product button
 * handler.
 */
package ru.melvilor.dmbonus.cabinet.ui.family;

import android.view.View;

import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2Item;
import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2ItemView;
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem;

public final class FamilyPromoItemFunction implements Function1 {
    public final int classId;
    public final Object receiver;

    public FamilyPromoItemFunction(Object obj, int i2) {
        this.classId = i2;
        this.receiver = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.classId) {
            case 0:
                return FamilyPromoView.onButtonClick((FamilyPromoView) this.receiver, (View) value);
            default:
                // Here receiver must be an app bar Product2 type and value a button icon state,
                // otherwise the casts throw.
                return AppbarV2ItemView.onProductButtonClick((AppbarV2Item.Type.Product2) this.receiver, (ButtonIconItem.State) value);
        }
    }
}
