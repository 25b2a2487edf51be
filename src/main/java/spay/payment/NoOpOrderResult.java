/*
 * Singleton OrderResult that is also typed as a ResultMarker, with no state.
 */
package spay.payment;

public final class NoOpOrderResult extends OrderResult implements ResultMarker {
    public static final NoOpOrderResult INSTANCE = new NoOpOrderResult();
}
