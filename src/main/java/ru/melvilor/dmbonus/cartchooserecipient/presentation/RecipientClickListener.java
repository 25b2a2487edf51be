/*
 * Click listener for the edit action. It hides the keyboard, then runs onEditClick from the
 * fragment's current editState when both exist.
 */
package ru.melvilor.dmbonus.cartchooserecipient.presentation;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.ext.KeyboardExtKt;

public final class RecipientClickListener implements View.OnClickListener {
    public final ChooseRecipientFragment fragment;

    public RecipientClickListener(ChooseRecipientFragment chooseRecipientFragment) {
        this.fragment = chooseRecipientFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i2 = ChooseRecipientFragment.EDIT_SCROLL_OFFSET;
        ChooseRecipientFragment chooseRecipientFragment = this.fragment;
        // The keyboard is hidden first, and also when there is no edit state or callback to run.
        KeyboardExtKt.hideKeyboard(chooseRecipientFragment);
        ChooseRecipientViewModel.ViewState viewState = chooseRecipientFragment.editState;
        if (viewState != null) {
            Function0<Unit> onEditClick = viewState.onEditClick;
            if (onEditClick != null) {
                onEditClick.invoke();
            }
        }
    }
}
