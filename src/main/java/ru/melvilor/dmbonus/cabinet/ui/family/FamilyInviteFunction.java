/*
 * Single-argument callback dispatched on classId. With 0 it passes the argument as a clicked View
 * to the family invite button handler; any other id goes to the app bar close handler.
 */
package ru.melvilor.dmbonus.cabinet.ui.family;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2ItemView;
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem;

public final class FamilyInviteFunction implements Function1 {
    public final int classId;
    public final Object receiver;

    public FamilyInviteFunction(Object obj, int i2) {
        this.classId = i2;
        this.receiver = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.classId) {
            case 0:
                return FamilyInviteView.onButtonClick((FamilyInviteView) this.receiver, (View) value);
            default:
                // Here receiver must be a Function0 close callback and value a button icon state,
                // and both are handed to the app bar view.
                return AppbarV2ItemView.invokeCloseClick((Function0) this.receiver, (ButtonIconItem.State) value);
        }
    }
}
