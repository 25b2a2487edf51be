/*
 * Distinguishes holding exactly one card from holding several.
 */
package spay.payment;

public enum CardCount {
    ONE_CARD,
    SEVERAL_CARDS
}
