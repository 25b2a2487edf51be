/*
 * A Function1 that branches on kind. Kind 0 stores a boolean as the fragment's editMode and
 * refreshes its edit buttons. Other kinds pass the target State and the given View to
 * ServiceSupportCategoryItemView.handleClick and return its result.
 */
package ru.melvilor.dmbonus.cartchooserecipient.presentation;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.servicesjournal.ui.support.ServiceSupportCategoryItem;
import ru.melvilor.dmbonus.servicesjournal.ui.support.ServiceSupportCategoryItemView;

public final class ValueChangeHandler implements Function1 {
    public final int kind;
    public final Object target;

    public ValueChangeHandler(Object obj, int i2) {
        this.kind = i2;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ChooseRecipientFragment chooseRecipientFragment = (ChooseRecipientFragment) this.target;
                // editMode is set before updateEditButtons, so the refresh reads the new mode.
                chooseRecipientFragment.editMode = ((Boolean) obj).booleanValue();
                chooseRecipientFragment.updateEditButtons();
                return Unit.INSTANCE;
            default:
                return ServiceSupportCategoryItemView.handleClick((ServiceSupportCategoryItem.State) this.target, (View) obj);
        }
    }
}
