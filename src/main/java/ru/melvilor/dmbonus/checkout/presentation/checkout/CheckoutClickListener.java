/*
 * Click listener that runs the action held by a message state each time the view is tapped.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout;

import android.view.View;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.checkout.model.MessageState;

public final class CheckoutClickListener implements View.OnClickListener {
    public final MessageState model;

    public CheckoutClickListener(MessageState model) {
        this.model = model;
    }

    /**
     * The model is cast to ShowMessageState on every click, so any other MessageState subtype
     * throws ClassCastException.
     */
    @Override
    public final void onClick(View view) {
        ((Function0) ((MessageState.ShowMessageState) model).getAction()).invoke();
    }
}
