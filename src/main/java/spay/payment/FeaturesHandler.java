/*
 * Holds a feature source, a feature store and an observer alongside a mutable map. The map goes
 * from each of 23 FeatureKey constants to a value that starts as null.
 */
package spay.payment;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * mutableMapOf builds a LinkedHashMap, so iteration follows the listed key order. Because every
 * value starts as null, get() returns null both for listed keys and for keys never added; only
 * containsKey tells them apart.
 */
public final class FeaturesHandler {
    /**
     * The three collaborators are public and non-final and are not set in this class, so they stay
     * null until assigned from outside.
     */
    public FeatureSource source;
    public FeatureStore store;
    public FeatureObserver observer;

    // Every known feature starts with no value.
    public final Map features = MapsKt.mutableMapOf(
            TuplesKt.to(FeatureKey.REFRESH_TOKEN, null),
            TuplesKt.to(FeatureKey.BNPL, null),
            TuplesKt.to(FeatureKey.COMPOUND_WALLET, null),
            TuplesKt.to(FeatureKey.CARD_BALANCE, null),
            TuplesKt.to(FeatureKey.CARD_HELPER_BNPL, null),
            TuplesKt.to(FeatureKey.CARD_HELPER_SBP, null),
            TuplesKt.to(FeatureKey.CARD_HELPER_CREDIT, null),
            TuplesKt.to(FeatureKey.CARD_HELPER_DEBIT, null),
            TuplesKt.to(FeatureKey.RETRIES, null),
            TuplesKt.to(FeatureKey.S_BONUSES, null),
            TuplesKt.to(FeatureKey.S_BONUSES_PAYMENT, null),
            TuplesKt.to(FeatureKey.CARD_LIST_SORT, null),
            TuplesKt.to(FeatureKey.USE_CACHED_CARDS_LIST, null),
            TuplesKt.to(FeatureKey.SSL, null),
            TuplesKt.to(FeatureKey.DYNATRACE_METRICS, null),
            TuplesKt.to(FeatureKey.CLICKSTREAM_METRICS, null),
            TuplesKt.to(FeatureKey.LOCAL_SESSION_ID, null),
            TuplesKt.to(FeatureKey.SEAMLESS_AUTHORIZATION, null),
            TuplesKt.to(FeatureKey.PAY_BINDING, null),
            TuplesKt.to(FeatureKey.S_BONUSES_PAYMENT_V2, null),
            TuplesKt.to(FeatureKey.PHONE_NUMBER_AUTH, null),
            TuplesKt.to(FeatureKey.APP_AUTH, null),
            TuplesKt.to(FeatureKey.PHONE_NUMBER_AUTH_SSL, null)
    );
}
