/*
 * Callback that launches a coroutine in the banner delegate's scope to run BannerListLambda over
 * the captured banner list, and returns Unit at once without waiting for it. EmptyCoroutineContext
 * adds nothing to the scope's context, and CoroutineStart.DEFAULT schedules the coroutine
 * immediately.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates.banner;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;


public final class BannerLaunchAction implements Function0<Unit> {
    public final RetailRocketBannerDelegate this_unsafeInvoke;
    public final List $this_invoke;

    /**
     * The list is kept by reference and handed to BannerListLambda only when invoke runs, so
     * changes made to it before then are seen by the coroutine.
     */
    public BannerLaunchAction(RetailRocketBannerDelegate retailRocketBannerDelegate, List banners) {
        this.this_unsafeInvoke = retailRocketBannerDelegate;
        this.$this_invoke = banners;
    }

    @Override
    public final Unit invoke() {
        // Launches the banner list coroutine in the delegate's scope
        BuildersKt.launch(this.this_unsafeInvoke.getDelegateScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BannerListLambda(this.this_unsafeInvoke, this.$this_invoke));
        return Unit.INSTANCE;
    }
}
