/*
 * Callback bound to one promo code: invoking it notifies the delegate's host and then asks the
 * delegate to remove that code.
 */
package ru.melvilor.dmbonus.basket.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class ReloadBasketAction implements Function0<Unit> {
    public final PromoCodesDelegate this$0;
    /**
     * Fixed at construction, so the removed code is the one known when the action was built, even
     * if the entered code changes later.
     */
    public final String $promoCode;
  public ReloadBasketAction(PromoCodesDelegate basketViewModel, String promoCode) {
      this.this$0 = basketViewModel;
      this.$promoCode = promoCode;
  }

  @Override // kotlin.jvm.functions.Function0
  public final Unit invoke() {
      PromoCodesDelegate basketViewModel = this.this$0;
      basketViewModel.notifyHostChanged();
      basketViewModel.removePromoCode(this.$promoCode);
      return Unit.INSTANCE;
  }
}
