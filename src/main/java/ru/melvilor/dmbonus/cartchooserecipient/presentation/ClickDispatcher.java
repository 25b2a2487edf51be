/*
 * One click listener class serves two targets, chosen by kind. Kind 0 runs the delete callback
 * from ChooseRecipientFragment's current editState. Any other kind passes the target and the
 * clicked view to ServiceProductItemView.handleClick.
 */
package ru.melvilor.dmbonus.cartchooserecipient.presentation;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.servicesjournal.ui.journalchapter.ServiceProductItemView;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * The target's type must match kind, because onClick casts it to the type that kind implies.
     */
    public ClickDispatcher(Object obj, int i2) {
        this.kind = i2;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // A missing edit state or a null onDeleteClick makes the click do nothing.
                ChooseRecipientViewModel.ViewState viewState = ((ChooseRecipientFragment) this.target).editState;
                if (viewState != null) {
                    Function0<Unit> onDeleteClick = viewState.onDeleteClick;
                    if (onDeleteClick != null) {
                        onDeleteClick.invoke();
                        return;
                    }
                    return;
                }
                return;
            default:
                ServiceProductItemView.handleClick((ServiceProductItemView) this.target, view);
                return;
        }
    }
}
