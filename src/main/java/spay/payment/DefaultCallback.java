/*
 * Shared INSTANCE of this memberless OrderResult that also implements ResultCallback.
 */
package spay.payment;

public final class DefaultCallback extends OrderResult implements ResultCallback {
    public static final DefaultCallback INSTANCE = new DefaultCallback();
}
