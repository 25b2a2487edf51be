/*
 * Observes a boolean LiveData for DigitalChequesPresenter. A true value marks receipts as toggled.
 * On every value, if a current screen is known, a coroutine is launched in the presenter's scope
 * to update the state for that screen.
 */
package ru.melvilor.dmbonus.basket.presentation.digitalcheques;

import androidx.lifecycle.Observer;


import ru.melvilor.dmbonus.basket.api.BasketNavigator.BasketScreen;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class DigitalChequesStateObserver implements Observer {
    public final DigitalChequesPresenter this$0;

    public DigitalChequesStateObserver(DigitalChequesPresenter digitalChequesPresenter) {
        this.this$0 = digitalChequesPresenter;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object o) {
        Boolean bool = (Boolean) o;
        if (bool.booleanValue()) {
            // A false value never clears receiptsToggled, so once set it stays true from this
            // observer's side.
            this.this$0.receiptsToggled = true;
        }
        // The screen is read into a final local, so the launched coroutine uses the screen as it
        // was when the value arrived.
        final BasketScreen screen = this.this$0.currentScreen;
        // With no current screen, the toggle is still recorded but no update is launched.
        if (screen != null) {
            final DigitalChequesPresenter digitalChequesPresenter = this.this$0;
            BuildersKt.launch(digitalChequesPresenter.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateStateLambda(digitalChequesPresenter, screen));
        }
    }
}
