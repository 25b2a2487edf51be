/*
 * Runs two steps in a fixed order when invoked. First it reports the stored analytics event
 * through onAnalytics, then it passes the success payload of the holder's result to onValue. Both
 * callbacks receive null as their second argument.
 */
package ru.melvilor.dmbonus.mainpage.mapper.zoo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.mainpage.mapper.common.BlockResult;
import ru.melvilor.dmbonus.utils.domain.Result2;

public final class AnalyticsEventRunnable implements Function0 {
    public final Function2 onAnalytics;
    public final Analytics.AnalyticsEventType event;
    public final Function2 onValue;
    /**
     * Only the holder is stored; its result field is read when invoke runs, not when this object
     * is constructed.
     */
    public final BlockResult.ProductBlockResult holder;

    public AnalyticsEventRunnable(Function2 onAnalytics, Analytics.AnalyticsEventType event, Function2 onValue, BlockResult.ProductBlockResult holder) {
        this.onAnalytics = onAnalytics;
        this.event = event;
        this.onValue = onValue;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        onAnalytics.invoke(event, null);
        // This assumes holder.result is Result2.Success. Any other result throws
        // ClassCastException after the analytics event has already been sent.
        Object data = ((Result2.Success) holder.result).getData();
        // Unit is returned whatever either callback returns.
        onValue.invoke(data, null);
        return Unit.INSTANCE;
    }
}
