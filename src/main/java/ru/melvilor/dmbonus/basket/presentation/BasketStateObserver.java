/*
 * Reacts to a boolean LiveData value for PromoCodesDelegate. On true, it puts a retry action on
 * the current basket view that resubmits the entered promo code as user-initiated. On false, it
 * clears the entered code and notifies the host.
 */
package ru.melvilor.dmbonus.basket.presentation;

import androidx.lifecycle.Observer;

import ru.melvilor.dmbonus.basket.api.BasketViewContract;

public final class BasketStateObserver implements Observer {
    public final PromoCodesDelegate this$0;

    public BasketStateObserver(PromoCodesDelegate promoCodesDelegate) {
        this.this$0 = promoCodesDelegate;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object o) {
        Boolean bool = (Boolean) o;
        if (bool.booleanValue()) {
            BasketViewContract.BasketView view = this.this$0.getView();
            // With no attached view, a true value is dropped and no retry action is set.
            if (view != null) {
                view.setOnRetry(new PromoCodeSubmitAction(this.this$0, true));
                return;
            }
            return;
        }
        // Clearing uses an empty string, so a later PromoCodeSubmitAction finds an empty code and
        // does nothing.
        this.this$0.setEnteredPromoCode("");
        this.this$0.notifyHostChanged();
    }
}
