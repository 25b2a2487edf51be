package ru.melvilor.dmbonus.basket.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;


public final class ReloadBasketAction implements Function0 {
    public final BasketViewModel this$0;
    public final String $promoCode;
  /**
   * promoCode is passed through as-is. Unlike the submit action, null or empty is not filtered out
   * here.
   */
  public ReloadBasketAction(BasketViewModel basketViewModel, String promoCode) {
      this.this$0 = basketViewModel;
      this.$promoCode = promoCode;
  }

  @Override // kotlin.jvm.functions.Function0
  public final Object invoke() {
      BasketViewModel basketViewModel = this.this$0;
      // The host is notified before BasketCartUpdateLambda is created.
      basketViewModel.notifyHostChanged();
      BuildersKt.launch(basketViewModel.getDelegateScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BasketCartUpdateLambda(basketViewModel, this.$promoCode, null));
      return Unit.INSTANCE;
  }
}
