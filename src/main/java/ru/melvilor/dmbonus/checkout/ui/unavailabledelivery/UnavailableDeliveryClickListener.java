/*
 * Forwards a view click to one of two handlers, chosen by the kind fixed at construction, and
 * passes the clicked view along with the stored target.
 */
package ru.melvilor.dmbonus.checkout.ui.unavailabledelivery;

import android.view.View;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView;

public final class UnavailableDeliveryClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public UnavailableDeliveryClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 expects an UnavailableDeliveryView target. Any other kind expects a Function0,
        // and a mismatch fails with ClassCastException.
        switch (this.kind) {
            case 0:
                UnavailableDeliveryView.handleClick((UnavailableDeliveryView) this.target, view);
                return;
            default:
                DmTextItemView.invokeFunction(view, (Function0) this.target);
                return;
        }
    }
}
