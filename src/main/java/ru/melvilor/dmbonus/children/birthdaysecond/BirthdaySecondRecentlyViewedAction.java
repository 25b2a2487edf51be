/*
 * Zero-argument action that does one of three things, depending on its kind. It reloads birthday
 * recommendations, starts rebuilding the recently viewed products block, or shows a short toast.
 * Each path returns Unit.
 */
package ru.melvilor.dmbonus.children.birthdaysecond;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.domain.legacy.model.recentlyviewedproducts.RecentlyViewedProducts;
import ru.melvilor.dmbonus.mainpage.main.delegates.RecentlyViewedProductsDelegate;
import ru.melvilor.dmbonus.mainpage.main.delegates.RecentlyViewedProductsJob;
import ru.melvilor.dmbonus.utils.domain.Result2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class BirthdaySecondRecentlyViewedAction implements Function0 {
    public final int kind;
    public final Object target;

    public BirthdaySecondRecentlyViewedAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((BirthdaySecondViewModel) this.target).loadRecommendations();
                return Unit.INSTANCE;
            case 1:
                // Kind 1 treats the target as the recently viewed products delegate.
                RecentlyViewedProductsDelegate recentlyViewedProductsDelegate = (RecentlyViewedProductsDelegate) this.target;
                Result2<RecentlyViewedProducts> result2 = recentlyViewedProductsDelegate.getRecentlyViewedState();
                // Only a Result2.Success starts work. A null result or any other result does
                // nothing.
                if (result2 != null && (result2 instanceof Result2.Success)) {
                    // Launched in the delegate's scope, so the job runs as a coroutine with the
                    // captured Success result while invoke returns immediately.
                    BuildersKt.launch(recentlyViewedProductsDelegate.getDelegateScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new RecentlyViewedProductsJob(recentlyViewedProductsDelegate, result2).run(continuation));
                }
                return Unit.INSTANCE;
            // Every kind other than 0 and 1 ends up here and shows a short toast with fixed text.
            default:
                // Target must be a Context here.
                Toast.makeText((Context) this.target, "onClick", Toast.LENGTH_SHORT).show();
                return Unit.INSTANCE;
        }
    }
}
