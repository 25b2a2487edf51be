/*
 * Collects Intents and starts each one as an activity from the fraud-review hint fragment.
 */
package spay.payment;

import android.content.Intent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class IntentLauncher implements FlowCollector {
    public final FraudReviewHintFragment fragment;

    public IntentLauncher(FraudReviewHintFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        Intent intent = (Intent) value;
        // Fragment.startActivity throws IllegalStateException if the fragment is not attached to
        // an activity when a value arrives.
        this.fragment.startActivity(intent);
        return Unit.INSTANCE;
    }
}
