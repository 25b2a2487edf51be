package ru.melvilor.dmbonus.basket.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;


/**
 * Submits enteredPromoCode. fromUser is captured once and passed on to BasketSaveLambda unchanged.
 */
public final class PromoCodeSubmitAction implements Function0 {
    public final BasketViewModel this$0;
    public final boolean $fromUser;

    public PromoCodeSubmitAction(BasketViewModel basketViewModel, boolean fromUser) {
        this.this$0 = basketViewModel;
        this.$fromUser = fromUser;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        BasketViewModel basketViewModel = this.this$0;
        final String promoCode = basketViewModel.enteredPromoCode;
        // A null or empty code is a no-op. loading is not set and the host is not notified.
        if (promoCode == null || promoCode.length() == 0) {
            return Unit.INSTANCE;
        }
        // Loading is flagged and published before BasketSaveLambda is handed the code.
        basketViewModel.loading = true;
        basketViewModel.notifyHostChanged();
        BuildersKt.launch(basketViewModel.getDelegateScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BasketSaveLambda(basketViewModel, promoCode, this.$fromUser, null));
        return Unit.INSTANCE;
    }
}
