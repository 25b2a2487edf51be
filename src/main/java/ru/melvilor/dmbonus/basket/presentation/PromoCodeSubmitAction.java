/*
 * Submit or retry callback that sends the promo code currently held by PromoCodesDelegate,
 * together with whether the request came from the user.
 */
package ru.melvilor.dmbonus.basket.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class PromoCodeSubmitAction implements Function0<Unit> {
    public final PromoCodesDelegate this$0;
    public final boolean $fromUser;

    public PromoCodeSubmitAction(PromoCodesDelegate basketViewModel, boolean fromUser) {
        this.this$0 = basketViewModel;
        this.$fromUser = fromUser;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        PromoCodesDelegate basketViewModel = this.this$0;
        // The code is read when the action is invoked, not when it is created, so a retry sends
        // whatever is entered at that moment.
        final String promoCode = basketViewModel.getEnteredPromoCode();
        // A null or empty code returns at once, so loading is never switched on without a request.
        if (promoCode == null || promoCode.length() == 0) {
            return Unit.INSTANCE;
        }
        // Loading is set and the host is notified before submitting, so progress is shown before
        // the request starts.
        basketViewModel.setLoading(true);
        basketViewModel.notifyHostChanged();
        basketViewModel.submitPromoCode(promoCode, this.$fromUser);
        return Unit.INSTANCE;
    }
}
