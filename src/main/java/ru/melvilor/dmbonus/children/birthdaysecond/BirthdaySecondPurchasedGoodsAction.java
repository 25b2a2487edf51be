/*
 * Zero-argument action that, depending on the kind chosen at construction, either refreshes the
 * birthday screen's celebration items or starts building the purchased-products block. Both paths
 * return Unit.
 */
package ru.melvilor.dmbonus.children.birthdaysecond;

import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.domain.legacy.model.goods.PreviouslyPurchasedGoods;
import ru.melvilor.dmbonus.mainpage.main.delegates.PurchasedBlockLambda;
import ru.melvilor.dmbonus.mainpage.main.delegates.PurchasedProductsDelegate;
import ru.melvilor.dmbonus.utils.domain.Result2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class BirthdaySecondPurchasedGoodsAction implements Function0 {
    public final int kind;
    public final Object target;

    public BirthdaySecondPurchasedGoodsAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 treats the target as the birthday view model and may update its
                // celebration items, depending on the recommendations it holds.
                BirthdaySecondViewModel birthdaySecondViewModel = (BirthdaySecondViewModel) this.target;
                Collection list = birthdaySecondViewModel.getRecommendations();
                if (list != null && !list.isEmpty() || birthdaySecondViewModel.getRecommendations() != null) {
                    birthdaySecondViewModel.updateCelebrationItems();
                }
                return Unit.INSTANCE;
            default:
                // Any other kind treats the target as the purchased-products delegate.
                PurchasedProductsDelegate purchasedProductsDelegate = (PurchasedProductsDelegate) this.target;
                Result2<PreviouslyPurchasedGoods> result2 = purchasedProductsDelegate.getPurchasedGoods();
                // Work starts only for a Result2.Success. A null result or any other result starts
                // nothing.
                if (result2 != null && (result2 instanceof Result2.Success)) {
                    // The launch runs in the delegate's scope with default start, so the block
                    // builder runs as a coroutine and invoke returns at once. The Success result
                    // read above is captured for it.
                    BuildersKt.launch(purchasedProductsDelegate.getDelegateScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new PurchasedBlockLambda(purchasedProductsDelegate, result2).invoke(continuation));
                }
                return Unit.INSTANCE;
        }
    }
}
