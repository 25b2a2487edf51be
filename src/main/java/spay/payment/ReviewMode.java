/*
 * The four review modes: OTP review, review hint, and two deny variants.
 */
package spay.payment;

public enum ReviewMode {
    OTP_REVIEW_MODE,
    REVIEW_HINT_MODE,
    DENY_MODE,
    DENY_BLOCK_MODE
}
