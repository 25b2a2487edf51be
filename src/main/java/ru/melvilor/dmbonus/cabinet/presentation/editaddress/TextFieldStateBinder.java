/*
 * Observer callback that binds each emitted TextFieldItem.State to the fragment's address field
 * view.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem;
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView;

public final class TextFieldStateBinder implements Function1 {
    public final EditUserAddressFragment fragment;
    public TextFieldStateBinder(EditUserAddressFragment fragment) { this.fragment = fragment; }
    @Override
    public final Object invoke(Object p0) {
        TextFieldItem.State fieldState = (TextFieldItem.State) p0;
        // Does nothing for a null state or when getAddressField returns null, so such emissions
        // are dropped rather than held for later.
        if (fieldState != null) {
            TextFieldItemView fieldView = fragment.getAddressField();
            if (fieldView != null) fieldView.bindState(fieldState);
        }
        return Unit.INSTANCE;
    }
}
