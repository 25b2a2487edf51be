/*
 * Enum of four FeatureKey constants that feature handlers receive as the option to check.
 */
package spay.payment;

public enum CardOption implements FeatureKey {
    S_BONUSES_V1,
    S_BONUSES_V2,
    BOTH,
    ONE_OF
}
